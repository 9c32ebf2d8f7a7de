/*
 * Lists the user's class-monitor pay records in a grid. initBase saves this activity as context,
 * sets the grid to build MonitorItemHolder rows and requests the app-center data, whose pay
 * records replace the grid contents on success. Each row shows an icon, a name and either an
 * assigned or an assigning label. A tap either opens a mini program for the product or shows a
 * toast.
 */
package com.syritra.pandora.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.GridRecyclerBinding;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.MonitorItemBinding;
import com.syritra.pandora.network.bean.MineAppCenterBean;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineMonitorActivity extends BaseActivity<GridRecyclerBinding> {
    /**
     * Replaced as a whole by the list from the response, not merged.
     */
    private List<MineAppCenterBean.ClassMonitorBean.PayRecordsBeanX> payRecords = new ArrayList<>();
    /**
     * Assigned in initBase before the grid is set up; holders use it for Glide and for the
     * mini-program launch.
     */
    private Context context;

    private void loadPayRecords() {
        // bindUntilDestroy ties the request to this activity's lifecycle.
        ApiRequests.getAppCenter(bindUntilDestroy(), new ResultCallback<MineAppCenterBean>() {
            @Override
            public void onSuccess(@NonNull MineAppCenterBean mineAppCenterBean) {
                // Only errCode 0 with a non-null classMonitor updates the grid; any other response
                // leaves the current rows in place.
                if (mineAppCenterBean.getErrCode() == 0) {
                    MineAppCenterBean.ClassMonitorBean classMonitor = mineAppCenterBean.getClassMonitor();
                    if (classMonitor != null) {
                        payRecords = classMonitor.getPayRecords();
                        binding.gridRecyclerView.setData(payRecords);
                    }
                }
            }
        });
    }

    private class MonitorItemHolder extends
            OneViewHolder<MineAppCenterBean.ClassMonitorBean.PayRecordsBeanX, MonitorItemBinding> {
        public MonitorItemHolder(ViewGroup parent) {
            super(parent, R.layout.mine_monitor_item);
        }

        @Override
        public void bind(int position, MineAppCenterBean.ClassMonitorBean.PayRecordsBeanX payRecord) {
            Glide.with(context).load(payRecord.getIconUrl()).into(binding.iconImage);
            binding.nameText.setText(payRecord.getName());
            // Exactly one of the two labels is visible: state 2 shows assigned, and any other
            // state, such as 0 or 1, shows assigning.
            binding.assignedText.setVisibility(payRecord.getState() == 2 ? View.VISIBLE : View.GONE);
            binding.assigningText.setVisibility(payRecord.getState() == 2 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(v -> {
                if (payRecord.isIsJumpMina()) {
                    Logger2.info("进入小程序");
                    // For productId 42 the path becomes
                    // "pages/app-follow-up/app-follow-up?productId=42".
                    String url =
                            "pages/app-follow-up/app-follow-up?" + "productId=" +
                            payRecord.getProductId();
                    ShareUtils.startMiniProgram(context, url);
                } else {
                    ToastUtils.showError("班长正在分配中");
                }

            });
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        setToolbarTitle(getString(R.string.title_mine_monitor));
        // Must be set before any row binds, since bind reads it.
        context = this;
        binding.gridRecyclerView.init(new OneItemType<MonitorItemHolder>() {
            @Override
            public MonitorItemHolder createHolder(ViewGroup parent) {
                return new MonitorItemHolder(parent);
            }

            @Override
            public boolean matches(int adapterPosition, Object itemData) {
                return false;
            }
        });
        loadPayRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_monitor_activity);
        initBase();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineMonitorActivity.class);
        activity.startActivity(intent);
    }
}
