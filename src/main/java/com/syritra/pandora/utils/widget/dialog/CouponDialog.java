/*
 * Shows a dialog listing cash coupons, either as a selectable list or as a read-only list,
 * depending on showUsable. The caller passes the coupon list, an amount threshold and a
 * SelectListener. onCreate inflates the layout, then bindList picks the adapter and the title. In
 * the selectable list, tapping a coupon whose stored value divided by 100 is below the threshold
 * makes it the only selected coupon and reports its id and value. Tapping any other coupon only
 * shows a hint on that row. Selection and hint state live as flags on the shared item beans, and
 * each refresh redraws every row from those flags.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.CheckBoxBinding;
import com.syritra.pandora.CouponDialogBinding;
import com.syritra.pandora.MultiTextBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ItemListAdapter;
import com.syritra.pandora.network.bean.MineCouponsCrashBean;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.syritra.pandora.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends Dialog {

    /**
     * The constructor always replaces this list with the caller's list. The adapters then set the
     * selected and hint flags on these same beans, so the caller's beans are changed in place.
     */
    private List<MineCouponsCrashBean.ItemsBean> items = new ArrayList<>();
    /**
     * False gives the selectable list with the clear-selection button; true gives the read-only
     * list with the unavailable title.
     */
    private boolean showUsable;
    /**
     * Threshold in the same units as the stored value divided by 100. It is copied into
     * CouponAdapter when that adapter is built.
     */
    public double amount;
    private CouponDialogBinding binding;
    private Activity activity;
    private SelectListener listener;
    /**
     * Built at most once per dialog, so the threshold it holds is the amount at the moment it was
     * built.
     */
    private CouponAdapter adapter;

    public CouponDialog(Activity activity, double amount, boolean showUsable, List<MineCouponsCrashBean.ItemsBean> itemsBeans, SelectListener listener) {
        super(activity);
        this.showUsable = showUsable;
        this.items = itemsBeans;
        this.amount = amount;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Updates only this field; an adapter that already exists keeps the amount it was given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root gets its layout params from the MATCH_PARENT by
        // WRAP_CONTENT params passed to setContentView.
        final View view = this.getLayoutInflater().inflate(R.layout.dialog_coupons_crash_list, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets the inflated layout draw its own background instead
        // of the default dialog frame.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(true);
        // Must run after bind, because bindList reads binding.
        this.bindList();
    }

    private void bindList() {
        final LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        if (!showUsable) {
            binding.titleText.setText(activity.getString(R.string.indiana_um));
            binding.notUseButton.setText(R.string.indiana_un_use);
            binding.notUseButton.setVisibility(View.VISIBLE);
            // Clears both flags on every coupon, redraws the rows and tells the listener that
            // nothing is chosen; the listener must not be null here.
            binding.notUseButton.setOnClickListener(v -> {
                for (MineCouponsCrashBean.ItemsBean bean : items) {
                    bean.setSelected(false);
                    bean.setShowNotUse(false);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                listener.onClearSelection();
            });

            // Reuses an existing adapter rather than building a new one with the current amount.
            if (adapter == null)
                adapter = new CouponAdapter(items, amount, listener);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.titleText.setText(activity.getString(R.string.coupon_unavailable_title));
            binding.notUseButton.setVisibility(View.GONE);
            // A new read-only adapter is built on each call; its rows get no click handling.
            binding.recyclerView.setAdapter(new UnavailableCouponAdapter(items, listener));
        }

        // The close button dismisses in both modes.
        binding.closeButton.setOnClickListener(v -> dismiss());
    }


    /**
     * Adapter for the selectable list. It reads the same list as the dialog and compares each
     * tapped coupon against a threshold fixed at construction.
     */
    class CouponAdapter extends ItemListAdapter<MineCouponsCrashBean.ItemsBean, CouponViewHolder> {

        private List<MineCouponsCrashBean.ItemsBean> items;
        private SelectListener listener;
        private double minAmount;

        private CouponAdapter(List<MineCouponsCrashBean.ItemsBean> popItems, double minAmount, SelectListener listener) {
            this.items = popItems;
            this.listener = listener;
            this.minAmount = minAmount;
            // Passes the list to the base adapter; the local field is the list that
            // onBindViewHolder and the click handler read.
            setItems(popItems);
        }

        @NonNull
        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(parent, R.layout.dialog_coupons_crash_item);
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            holder.bind(position, this.items.get(position));
            // A new listener is set on every bind and captures that bind's position, so a recycled
            // view always acts on its latest row.
            holder.itemView.setOnClickListener(v -> {
                // only coupons worth less than the amount can be selected
                if (items.get(position).getMoney() / 100 < minAmount) {
                    double money;
                    // One pass over all rows: the tapped row is selected and reported, every other
                    // row is deselected, so at most one coupon stays selected. Example: a stored
                    // value of 5000 gives 50, which is below an amount of 60.0, so this loop runs.
                    for (int i = 0; i < items.size(); i++) {
                        if (position == i) {
                            items.get(position).setSelected(true);
                            // The value reported to the listener is the stored value divided by
                            // 100, the same unit that the threshold uses.
                            money = items.get(position).getMoney() / 100;
                            listener.onSelected(items.get(position).get_id(), money);
                            Logger2.log(position + "index");
                        } else {
                            items.get(i).setSelected(false);
                        }
                        // Every row's hint is hidden in this branch, so no stale hint stays next
                        // to the selection.
                        items.get(i).setShowNotUse(false);
                    }
                } else {
                    // The coupon is too valuable to select, so no selection changes. The hint is
                    // cleared on every row and then shown only on the tapped one. Example: a
                    // stored value of 8000 gives 80, which is not below 60.0, so this branch runs.
                    for (MineCouponsCrashBean.ItemsBean bean : items) {
                        bean.setShowNotUse(false);
                    }
                    items.get(position).setShowNotUse(true);
                }
                // A full refresh is needed, because the flags of any row may have changed.
                notifyDataSetChanged();
            });

        }



    }

    /**
     * Row view for the selectable list, drawn entirely from the bean's fields and flags.
     */
    public static class CouponViewHolder extends OneViewHolder<MineCouponsCrashBean.ItemsBean, CheckBoxBinding> {

        private CouponViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(int position, MineCouponsCrashBean.ItemsBean item) {
            // %d needs the divided value to be an integral type, otherwise String.format throws.
            binding.priceView.setText(String.format("¥%d", item.getMoney() / 100));
            // Expiry date formatted by DateUtils, followed by a fixed suffix.
            binding.descView.setText(String.format("%s到期", DateUtils.formatChineseDate(item.getExpireTime())));
            binding.checkBox.setChecked(item.isSelected());
            // INVISIBLE rather than GONE keeps the hint's space in the layout while it is hidden.
            binding.titleView.setVisibility(item.isShowNotUse() ? View.VISIBLE : View.INVISIBLE);
            // Non-empty source content takes priority over any label based on the source mode.
            if (item.getSource() != null && !TextUtils.isEmpty(item.getSource().getContent())) {
                binding.statusView.setVisibility(View.VISIBLE);
                binding.statusView.setText(item.getSource().getContent());
            } else {
                // Hidden first, then shown again only when the source has a mode.
                binding.statusView.setVisibility(View.GONE);
                if (item.getSource() != null && item.getSource().getMode() != null) {
                    binding.statusView.setVisibility(View.VISIBLE);
                    // Stays empty when the sharing user or its info is missing, so the gift text
                    // then has no name in it.
                    String name = "";
                    switch (item.getSource().getMode()) {
                        case "GIVE":
                            if (item.getShareUser() != null && item.getShareUser().getInfo() != null) {
                                name = item.getShareUser().getInfo().getNickName();
                            }
                            binding.statusView.setText(String.format("好友%s赠送", name));
                            break;
                        case "CARD":
                            binding.statusView.setText(R.string.money_new_inco_coupon);
                            break;
                        case "DOUBLE_TWELVE":
                            binding.statusView.setText(R.string.coupon_double_twelve_get);
                            break;
                        case "LOTTERY_DRAW":
                            binding.statusView.setText(R.string.double_twelve_receive);
                            break;
                        // An unknown mode leaves the status view visible but with empty text.
                        default:
                            binding.statusView.setText("");
                            return;
                    }

                } else {
                    binding.statusView.setVisibility(View.GONE);
                }

            }
        }

    }


    /**
     * Adapter for the read-only list; it only binds rows.
     */
    class UnavailableCouponAdapter extends ItemListAdapter<MineCouponsCrashBean.ItemsBean, UnavailableCouponViewHolder> {
        private List<MineCouponsCrashBean.ItemsBean> items;

        private UnavailableCouponAdapter(List<MineCouponsCrashBean.ItemsBean> items, SelectListener listener) {
            this.items = items;
            setItems(items);
        }

        @NonNull
        @Override
        public UnavailableCouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UnavailableCouponViewHolder(parent, R.layout.dialog_coupons_crash_out_item);
        }

        @Override
        public void onBindViewHolder(@NonNull UnavailableCouponViewHolder holder, int position) {
            holder.bind(position, this.items.get(position));
        }
    }

    /**
     * Row view for the read-only list. It uses the same value, date and source rules as
     * CouponViewHolder, but with fixed status and label texts.
     */
    public static class UnavailableCouponViewHolder extends OneViewHolder<MineCouponsCrashBean.ItemsBean, MultiTextBinding> {
        private UnavailableCouponViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(int position, MineCouponsCrashBean.ItemsBean item) {
            binding.timeText.setText(String.format("¥%d", item.getMoney() / 100));
            binding.actionText.setText(String.format("%s到期", DateUtils.formatChineseDate(item.getExpireTime())));
            // Fixed status text, one character per line.
            binding.statusText.setText("已\n过\n期");
            binding.dateText.setText("课程现金券");
            // Non-empty source content wins; otherwise the label comes from the source mode, as in
            // CouponViewHolder.bind.
            if (item.getSource() != null && !TextUtils.isEmpty(item.getSource().getContent())) {
                binding.nameText.setVisibility(View.VISIBLE);
                binding.nameText.setText(item.getSource().getContent());
            } else {
                binding.nameText.setVisibility(View.GONE);
                if (item.getSource() != null && item.getSource().getMode() != null) {
                    binding.nameText.setVisibility(View.VISIBLE);
                    switch (item.getSource().getMode()) {
                        case "GIVE":
                            String name = "";
                            if (item.getShareUser() != null && item.getShareUser().getInfo() != null) {
                                name = item.getShareUser().getInfo().getNickName();
                            }
                            binding.nameText.setText(String.format("好友%s赠送", name));
                            break;
                        case "CARD":
                            binding.nameText.setText(R.string.money_new_inco_coupon);
                            break;
                        case "DOUBLE_TWELVE":
                            binding.nameText.setText(R.string.coupon_double_twelve_get);
                            break;
                        case "LOTTERY_DRAW":
                            binding.nameText.setText(R.string.double_twelve_receive);
                            break;
                        default:
                            binding.nameText.setText("");
                            return;
                    }

                } else {
                    binding.nameText.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * onSelected receives the coupon id and its stored value divided by 100; onClearSelection
     * fires after the clear button resets every row.
     */
    public interface SelectListener {
        void onSelected(String id, double amount);

        void onClearSelection();
    }
}
