/*
 * Lists the user's study-report products passed in by start, and lets each row open its report or
 * explain why it is not ready. onCreate reads the parcelable records from the intent before
 * initRecycler sets up the list and adds them. Each row's look and tap depend on the record's
 * state. State 2 and unknown states open the jump URL in WebActivity with the stored openid
 * appended, and state 1 shows a dialog naming the product and its start date.
 */
package com.syritra.pandora.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import me.alnerix.imaging.R;
import com.bumptech.glide.Glide;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.network.bean.StudyReportChooseBean;
import com.syritra.pandora.TitleRecyclerBinding;
import com.syritra.pandora.BaseHeaderBinding;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.syritra.pandora.utils.widget.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class MyStudyReportActivity extends BaseActivity<TitleRecyclerBinding> {

    /**
     * Read from the intent extra; stays null when absent, in which case the list is left empty.
     */
    private ArrayList<StudyReportChooseBean.PayRecordsBean> payRecords;
    /**
     * Kept as a field so the dialog's own button callback can dismiss it; each call replaces it.
     */
    private Dialog dialog;

    private void initRecycler() {
        setToolbarTitle(getResources().getString(R.string.title_chinese_report));
        rootBinding.titleBar.getBinding().subtitleView.setVisibility(View.GONE);
        binding.recyclerView.init(new OneItemType<ReportItemHolder>() {
            @Override
            public ReportItemHolder createHolder(ViewGroup parent) {

                return new ReportItemHolder(parent);
            }

            @Override
            public boolean matches(int adapterPosition, Object itemData) {
                return false;
            }
        });
        if (payRecords != null) {
            // The raw List cast lets the typed record list be passed to addData.
            binding.recyclerView.addData((List) payRecords);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_study_report_activity);
        initBase();
        // Records are read after initBase and before initRecycler, which needs them.
        if (getIntent() != null) {
            payRecords = getIntent().getParcelableArrayListExtra(STUDY_REPORT_PAY_RECORDS);
        }
        initRecycler();
    }


    private void showReportDialog(String name, String date) {
        // The message fills tip_study_report_message with the product name and the formatted start
        // date.
        dialog = DialogFactory.showLegacyDialog(this, getResources().getString(R.string.btn_know),
                getResources().getString(R.string.headline_dear_sir_or_madam),
                getResources().getString(R.string.tip_study_report_message, name, date),
                () -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
    }

    private class ReportItemHolder extends OneViewHolder<StudyReportChooseBean.PayRecordsBean, BaseHeaderBinding> {

        ReportItemHolder(ViewGroup parent) {
            super(parent, R.layout.my_study_report_rv_item);
        }

        @Override
        public void bind(int position, StudyReportChooseBean.PayRecordsBean item) {
            // Holders are recycled, so the listener from an earlier row is removed before any new
            // one is set.
            binding.getRoot().setOnClickListener(null);
            // Rows without a name or icon URL are cleared and get no click listener in this method.
            if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(item.getIconUrl())) {
                // Clearing the Glide target cancels a pending load, so a reused row cannot later
                // show an earlier row's icon.
                Glide.with(binding.backIv).clear(binding.backIv);
                binding.headerTv.setText(null);
                binding.progressTv.setText(null);
                binding.progressTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.progressTv.setBackgroundResource(0);
                return;
            }
            ImageLoader.loadWithPlaceholder(MyStudyReportActivity.this, item.getIconUrl(), binding.backIv);
            binding.headerTv.setText(item.getName());
            String text;
            // Any state other than 1 and 2, such as 0 or 3, takes the default styling; default and
            // state 2 rows are clickable only with a non-empty jump URL.
            switch (item.getState()) {
                default:
                    text = getResources().getString(R.string.btn_report_default);
                    binding.progressTv.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_default, 0);
                    binding.progressTv.setBackgroundResource(R.drawable.shape_report_default);
                    binding.progressTv.setTextColor(getResources().getColor(R.color.color_999999));
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        binding.getRoot().setOnClickListener(v -> {
                            // Adds fromOpenid with the openidApp value saved in the "userInfo"
                            // preference store; Uri.Builder encodes it and joins it with ? or &
                            // depending on whether the URL already has a query.
                            Uri toWeb = Uri.parse(item.getJumpUrl()).buildUpon()
                                    .appendQueryParameter("fromOpenid", SPUtils.getInstance("userInfo").getString("openidApp")).build();
                            WebActivity.startWebActivity(activity, toWeb.toString());
                        });
                    }
                    break;
                case REPORT_STATE_CAN_PRODUCE_ALL_OK:
                    text = getResources().getString(R.string.btn_report_can);
                    binding.progressTv.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_can, 0);
                    binding.progressTv.setBackgroundResource(R.drawable.shape_report_can);
                    binding.progressTv.setTextColor(getResources().getColor(R.color.color_30d));
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        binding.getRoot().setOnClickListener(v -> {
                            Uri toWeb = Uri.parse(item.getJumpUrl()).buildUpon()
                                    .appendQueryParameter("fromOpenid", SPUtils.getInstance("userInfo").getString("openidApp")).build();
                            WebActivity.startWebActivity(activity, toWeb.toString());
                        });
                    }
                    break;
                case REPORT_STATE_CAN_PRODUCE_LEFT:
                    text = getResources().getString(R.string.btn_report_left);
                    binding.progressTv.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_left, 0);
                    binding.progressTv.setBackgroundResource(R.drawable.shape_report_left);
                    binding.progressTv.setTextColor(getResources().getColor(me.alnerix.imaging.R.color.color_eb3));
                    // State 1 rows are always clickable, whether or not a jump URL exists.
                    binding.getRoot().setOnClickListener(v ->
                            showReportDialog(item.getName(),
                                    DateUtils.formatChineseDate(item.getStartTime())));
                    break;
            }
            // Every branch assigns text, so the label is set once after the switch.
            binding.progressTv.setText(text);
        }
    }

    /**
     * Compared with getState() in bind.
     */
    private static final int REPORT_STATE_CAN_PRODUCE_LEFT = 1;
    private static final int REPORT_STATE_CAN_PRODUCE_ALL_OK = 2;

    private static final String STUDY_REPORT_PAY_RECORDS = "PayRecords";

    /**
     * Stores the list under the key that onCreate reads back.
     */
    public static void start(Context context, ArrayList<StudyReportChooseBean.PayRecordsBean> payRecords) {
        Intent intent = new Intent(context, MyStudyReportActivity.class);
        intent.putParcelableArrayListExtra(STUDY_REPORT_PAY_RECORDS, payRecords);
        context.startActivity(intent);
    }
}
