/*
 * RecyclerView adapter base whose rows sit inside a swipe layout with a delete button that needs
 * two taps. Every row is built from the shared base_item_swipe_layout shell, with the subclass's
 * content layout inflated into its swipe_container. The delegate set on each row keeps
 * openedLayouts in step, so opening one row closes the others. The delete button's label doubles
 * as its state, and the caller learns the row position through deleteCallback.
 */
package com.syritra.pandora.base.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritra.pandora.ValueCallback2;
import com.syritra.pandora.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有滑动展开删除的适配器
 *
 * @param <T>     数据源类型
 * @param <K>     holder 类型
 */

public abstract class BaseQuickSwipeAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public static final int SWIPE_ITEM_ROOT_ID = R.id.swipe_item_root;
    private int contentLayoutId;

    /**
     * Rows recorded as open by the delegate; closeAll closes each of them and empties the list.
     */
    protected List<BGASwipeItemLayout> openedLayouts = new ArrayList<>();
    private String deleteText = "删除";
    private String confirmDeleteText = "确认删除";

    /**
     * Passes the shell layout to the superclass; contentLayoutId is only inflated later, in
     * onCreateViewHolder.
     */
    public BaseQuickSwipeAdapter(int contentLayoutId) {
        super(R.layout.base_item_swipe_layout);
        this.contentLayoutId = contentLayoutId;
    }

    /**
     * 展开指定项
     */
    public void openItem(RecyclerView recyclerView, int position) {
        // Returns without effect when the row is not currently laid out, because no holder then
        // exists for that position.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        BGASwipeItemLayout itemLayout = holder.itemView.findViewById(SWIPE_ITEM_ROOT_ID);
        if (itemLayout == null) return;
        resetDeleteText(holder.itemView);
        // The animated open is followed by a plain open that is posted to the layout's queue, so
        // it runs after the current pass.
        itemLayout.openWithAnim();
        itemLayout.post(itemLayout::open);
    }

    private ValueCallback2<Integer> deleteCallback;

    public ValueCallback2<Integer> getDeleteCallback() {
        return deleteCallback;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K helper = super.onCreateViewHolder(parent, viewType);
        // attachToRoot is true, so the content is added under swipe_container and the holder's
        // view stays the shell.
        LayoutInflater.from(parent.getContext()).inflate(contentLayoutId, helper.itemView.findViewById(R.id.swipe_container), true);
        BGASwipeItemLayout swipeItemLayout = helper.getView(SWIPE_ITEM_ROOT_ID);
        if (swipeItemLayout == null) return helper;
        // The first method resets the label and forgets the row. The second closes every recorded
        // row, resets this row's label and records it. The third closes every recorded row.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.f() {
            @Override
            public void a(BGASwipeItemLayout swipeItemLayout) {
                resetDeleteText(swipeItemLayout);
                openedLayouts.remove(swipeItemLayout);
            }

            @Override
            public void b(BGASwipeItemLayout swipeItemLayout) {
                closeAll();
                resetDeleteText(swipeItemLayout);
                openedLayouts.add(swipeItemLayout);
            }

            @Override
            public void c(BGASwipeItemLayout swipeItemLayout) {
                closeAll();
            }
        });

        //通配条目删除按钮id:tv_delete
        TextView deleteTv = helper.getView(R.id.tv_delete);
        // Every row layout must contain tv_delete, since both this line and resetDeleteText use it
        // without a null check.
        deleteTv.setText(deleteText);
        deleteTv.setOnClickListener(v -> {
            // The first tap turns the default label into the confirm label, and a second tap,
            // seeing the confirm label, reports the row. Example: a tap on row 3 shows the confirm
            // label, and another tap calls deleteCallback with 3. Opening or closing the row
            // through this adapter resets the label, so a pending confirm is lost.
            if (deleteTv.getText().toString().equals(deleteText)) {
                deleteTv.setText(confirmDeleteText);
            } else if (deleteTv.getText().toString().equals(confirmDeleteText)) {
                // The position is read at tap time, so a row that moved since binding reports
                // where it is now; NO_POSITION is ignored.
                int position = helper.getAdapterPosition();
                if (deleteCallback != null && position != RecyclerView.NO_POSITION) {
                    deleteCallback.onReceiveValue(position);
                }
            }
        });
        return helper;
    }

    public void closeAll() {
        for (BGASwipeItemLayout layout : openedLayouts) {
            layout.closeWithAnim();
        }
        openedLayouts.clear();
    }

    private void resetDeleteText(View itemView) {
        TextView tvDelete = itemView.findViewById(R.id.tv_delete);
        tvDelete.setText(deleteText);
    }

    public void openFirstItem(RecyclerView recyclerView) {
        // Like openItem, does nothing when row 0 is not laid out, for example when the list is
        // empty.
        openItem(recyclerView, 0);
    }

    public void closeItem(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        BGASwipeItemLayout itemLayout = holder.itemView.findViewById(SWIPE_ITEM_ROOT_ID);
        if (itemLayout == null) return;
        resetDeleteText(holder.itemView);
        // Closes the row with animation but does not remove it from openedLayouts itself.
        itemLayout.closeWithAnim();
    }

    public void setDeleteTexts(String deleteText, String confirmDeleteText) {
        // Rows that already exist keep their shown label until resetDeleteText runs, while taps
        // compare against the new texts.
        this.deleteText = deleteText;
        this.confirmDeleteText = confirmDeleteText;
    }

    public void setDeleteCallback(ValueCallback2<Integer> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }
}
