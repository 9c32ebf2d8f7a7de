/*
 * Shows one tab of the user's message list, either study reminders or system notices depending on
 * the "position" argument, and lets the user open, delete and mark messages read. Loading and
 * changes go through MineMessagePresenter, which calls back through the MineMessageView methods
 * implemented here. The host MineMessageActivity holds the manage button, the select-all state and
 * the unread counters. The messages list, editMode and selectedCount are shared by the row holder,
 * the edit actions and the animations. In edit mode each row shows a 40dp checkbox frame and a tap
 * toggles selection instead of opening the detail screen.
 */
package com.syritra.pandora.ui.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.OneRecyclerBinding;
import com.syritra.pandora.CheckBoxItemBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.event.HomeScrollEvent;
import com.syritra.pandora.bean.event.NotificationReceiveEvent;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMessageFragment extends BindingFragment<OneRecyclerBinding> implements MineMessageView {

    private MineMessagePresenter presenter;
    private MineMessageActivity activity;
    /**
     * Backing list for the recycler; onMessagesLoaded passes this same instance to setData, and
     * rows, selection helpers and single deletes all index into it by adapter position.
     */
    private List<MineMsgListBean.DataBean> messages = new ArrayList<>();
    /**
     * True while rows show checkboxes; bind reads it to choose frame visibility and what a tap
     * does.
     */
    private boolean editMode = false;
    /**
     * Number of selected rows, kept in step by row taps and toggleSelectAll; select-all counts as
     * on exactly when it equals messages.size().
     */
    private int selectedCount = 0;
    /**
     * Lets notifyActivityRefresh skip its first call, so the first list load does not also reload
     * the unread counts.
     */
    private boolean firstLoad = true;

    private int messageType = 0; // 0 为学习提醒，1为系统消息


    /**
     * The position stored here is read back in initView as messageType, so position 0 gives the
     * STUDY_REMIND tab and any other value gives SYSTEM_NOTICE.
     */
    public static MineMessageFragment newInstance(int position) {
        MineMessageFragment fragment = new MineMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; without it the bus would keep delivering
        // NotificationReceiveEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPost(NotificationReceiveEvent event) {
        // On a push notification, fetches page 1 of this tab's type and inserts only its first
        // entry at the top, taking that entry to be the newly received message. The rest of the
        // page is ignored, and nothing changes if the status code is not 0 or the page is empty.
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getMessages(1, getMessageTypeKey())
                , bindUntilDestroy(), new ResultCallback<MineMsgListBean>() {
                    @Override
                    public void onSuccess(@NonNull MineMsgListBean mineMsgListBean) {
                        try {
                            if (mineMsgListBean.getStatus() != null && mineMsgListBean.getStatus().getCode() == 0
                                    && mineMsgListBean.getData() != null && mineMsgListBean.getData().size() > 0) {
                                if (messages != null) {
                                    messages.add(0, mineMsgListBean.getData().get(0));
                                    if (binding != null && binding.listRecyclerView != null) {
                                        binding.listRecyclerView.notifyChange();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (activity != null) {
            // The manage button is offered only when this tab has at least one message.
            activity.setManageVisible(CommonUtils.isNotEmpty(messages));
        }
    }

    @Override
    public void initView() {
        // Assumes the host is a MineMessageActivity; the casted reference is used for select-all,
        // edit mode and counter updates throughout.
        activity = (MineMessageActivity) getActivity();
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The tab index becomes the message type; the default of 0 means a missing argument
            // shows study reminders.
            messageType = getArguments().getInt("position", 0);
        }
        presenter = new MineMessagePresenter();
        addPresenter(presenter);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The first callback handles pull-to-refresh and reloads page 1; the second handles
        // load-more and requests the presenter's current page.
        binding.listRecyclerView.init(() -> loadMessages(true), () -> loadMessages(false),
                new OneItemType[]{new OneItemType() {
                    @Override
                    public boolean matches(int i, Object o) {
                        return false;
                    }

                    @Override
                    public OneViewHolder createHolder(ViewGroup viewGroup) {
                        return new MineMessageViewHolder(viewGroup);
                    }
                }});
        //调节空数据时的图片
        ImageView ivEmptyView = binding.listRecyclerView.getEmptyView().findViewById(R.id.empty_view_image);
        CommonUtils.setSize(ivEmptyView, DensityUtils.dpToPx(90), DensityUtils.dpToPx(90));
        ivEmptyView.setImageResource(R.drawable.ic_empty_view_icon);

        TextView tvEmptyView = binding.listRecyclerView.getEmptyView().findViewById(R.id.empty_view_text);
        tvEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        //调节空数据时的提示
        if (messageType == 0) {
            // For the study tab, the empty-state text depends on the stored course_count: with at
            // least one course it shows the no-practice text, otherwise the no-purchase text plus
            // a button that leads to course selection.
            int course_count = userInfo.getInt("course_count", 0);
            if (course_count > 0) {
                binding.listRecyclerView.setEmptyText(R.string.title_list_have_no_practise);
            } else {
                binding.listRecyclerView.setEmptyText(R.string.title_list_have_no_buy);
                addEmptyButton((ViewGroup) binding.listRecyclerView.getEmptyView());
            }
        } else {
            binding.listRecyclerView.setEmptyText(R.string.no_such_message);
        }

    }

    private void addEmptyButton(ViewGroup parent) {
        // The button is 285dp by 85dp, centered horizontally, 5dp below the previous child of the
        // empty view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(285), DensityUtils.dpToPx(85));

        params.topMargin = DensityUtils.dpToPx(5);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        TextView button = new TextView(context);
        button.setText("立即选课");
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.btn_study_selector);

        // Opens the main screen and posts HomeScrollEvent so a subscriber there can react to the
        // jump.
        button.setOnClickListener(v -> {
            MainActivity.startFromSource(context, "");
            EventBus.getDefault().post(new HomeScrollEvent());
        });
        parent.addView(button, params);
    }

    private String getMessageTypeKey() {
        // Only 0 maps to STUDY_REMIND; every other messageType, including 1, maps to
        // SYSTEM_NOTICE.
        return messageType == 0 ? "STUDY_REMIND" : "SYSTEM_NOTICE";
    }

    @Override
    public void refreshMessages(boolean isRefresh) {
        // Goes by its argument: true enters edit mode, false leaves it with the collapse and slide
        // animations.
        setEditMode(isRefresh, true);
    }

    private void loadMessages(boolean isRefresh) {
        presenter.fetchMessages(isRefresh, getMessageTypeKey());
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Toggles load-more only, not pull-to-refresh; onMessagesLoaded calls it with false after
        // an empty page, so paging stops at the end of the data.
        binding.listRecyclerView.setLoadMoreEnabled(enabled);
    }

    private class MineMessageViewHolder extends OneViewHolder<MineMsgListBean.DataBean, CheckBoxItemBinding> {
        MineMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_message);
        }

        @Override
        public void bind(final int position, final MineMsgListBean.DataBean data) {
            // The checkbox frame width is restored to 40dp in edit mode because
            // collapseVisibleCheckBoxes animates it down to 0, and a recycled holder keeps that 0
            // width.
            ViewGroup.LayoutParams layoutParams = binding.frame.getLayoutParams();
            if (editMode) {
                if (layoutParams.width != DensityUtils.dpToPx(40)) {
                    layoutParams.width = DensityUtils.dpToPx(40);
                    binding.frame.setLayoutParams(layoutParams);
                }
            }

            binding.frame.setVisibility(editMode ? View.VISIBLE : View.GONE);
            binding.checkBox.setChecked(data.isSelected());
            // Clears the temporary 40dp shift from revealCheckBoxesAndSlide; after the list margin
            // changes, the rebind lays rows out with the visible frame instead.
            binding.layoutSecond.setTranslationX(0);

            MineMsgListBean.DataBean.MessageDataBean dataBean = data.getMessageData();
            // Avatar and sender text are set only when the message has a sender; a missing icon
            // URL falls back to the bundled default icon, and an empty name falls back to the
            // default sender string.
            if (data.getFrom() != null) {
                if (!TextUtils.isEmpty(data.getFromIconUrl())) {
                    ImageLoader.loadWithPlaceholder(MineMessageFragment.this.context, data.getFromIconUrl(), binding.avatar);
                } else {
                    Glide.with(MineMessageFragment.this)
                            .load(Integer.valueOf(R.mipmap.ic_message_default_icon))
                            .into(binding.avatar);
                }
                String fromName = TextUtils.isEmpty(data.getFromName()) ?getString(R.string.message_default_from_name): data.getFromName();
                binding.textSecond.setText(String.format("(来自：%s)", fromName));
            }
            if (dataBean != null) {
                binding.textFourth.setText(TextUtils.isEmpty(dataBean.getTitle()) ? "" : dataBean.getTitle());
                binding.textFirst.setText(TextUtils.isEmpty(dataBean.getMsgContent()) ? "" : dataBean.getMsgContent());
            }
            // The divider view marks unread state: visible for unread, invisible once read.
            binding.divider.setVisibility(data.isRead() ? View.INVISIBLE : View.VISIBLE);
            String createTime = DateUtils.formatChineseDate(data.getCreateTime());
            binding.textThird.setText(TextUtils.isEmpty(createTime) ? "" : createTime);

            // In edit mode the long press is not consumed; otherwise it opens the single-delete
            // confirmation for this row.
            binding.layoutFirst.setOnLongClickListener(view -> {
                if (editMode) {
                    return false;
                }
                confirmDelete(position);
                return true;
            });
            binding.layoutFirst.setOnClickListener(view -> {
                if (editMode) {
                    // The count is adjusted before the flag flips. For example, with 3 messages
                    // and 2 selected, tapping the third raises the count to 3, which equals the
                    // size, so select-all turns on; deselecting any row always turns it off.
                    if (data.isSelected()) {
                        selectedCount--;
                        activity.setSelectAll(false);
                    } else {
                        selectedCount++;
                        if (selectedCount == messages.size()) {
                            activity.setSelectAll(true);
                        }
                    }
                    data.setSelected(!data.isSelected());
                    MineMessageFragment.this.binding.listRecyclerView.notifyItemChanged(position);
                } else {
                    // The detail screen receives the read flag as it was before this tap. The
                    // divider is then hidden at once, and the row is marked read locally so the
                    // activity's counter for this tab drops only once per message.
                    MineMessageDetailActivity.start(activity, data.get_id(), data.isRead());
                    binding.divider.setVisibility(View.GONE);
                    MineMsgListBean.DataBean dataBeanNew = messages.get(position);
                    if (!dataBeanNew.isRead()) {
                        dataBeanNew.setRead(true);
                    /*减少红点*/
                        if (messageType == 0) {
                            activity.decreaseStudyRemind();
                        } else if (messageType == 1) {
                            activity.decreaseSystemNotice();
                        }
                    }


                }
            });

        }
    }

    public void confirmDelete(final int position) {
        DialogFactory.showColorTextDialog(activity, getString(R.string.mine_message_delete_single_message)
                , getResources().getColor(R.color.color_1890fe), () -> presenter.deleteMessage(messages.get(position).get_id(), position));
    }

    @Override
    public void onItemRemoved(int position) {
        // Only notifies the list view of the removal; if messages is empty afterwards, page 1 is
        // reloaded so the empty state or any remaining server data is shown.
        binding.listRecyclerView.notifyItemRemoved(position);
        if (messages.isEmpty()) {
            loadMessages(true);
        }
    }

    @Override
    public void onRefreshed() {
        binding.listRecyclerView.stopRefresh();
    }

    @Override
    public void deleteAllMessages() {
        // "ALL" uses no ids but passes this tab's type key, so the request is limited to the
        // current tab's type.
        confirmThen(R.string.mine_message_delete_all_confirm, () ->
                presenter.deleteMessages("ALL", null, getMessageTypeKey()));
    }

    @Override
    public void markAllRead() {
        confirmThen(R.string.mine_message_read_all_confirm, () ->
                presenter.markMessagesRead("ALL", null, getMessageTypeKey()));
    }

    @Override
    public void deleteSelected() {
        // With nothing selected an error toast is shown and no dialog opens; the ids themselves
        // are collected only when the user confirms.
        List<MineMsgListBean.DataBean> selectedMessages = getSelectedMessages();
        if (selectedMessages.isEmpty()) {
            ToastUtils.showError(getString(R.string.no_message_selected));
            return;
        }
        // "BATCH" sends the selected ids and no type key; on success the presenter calls
        // exitEditMode, which reloads page 1.
        confirmThen(R.string.mine_message_delete_selected_confirm, () ->
                presenter.deleteMessages("BATCH", getSelectedIds(), null));
    }

    @Override
    public void markSelectedRead() {
        List<MineMsgListBean.DataBean> selectedMessages = getSelectedMessages();
        if (selectedMessages.isEmpty()) {
            ToastUtils.showError(getString(R.string.no_message_selected));
            return;
        }
        confirmThen(R.string.mine_message_mark_read_selected_confirm, () ->
                presenter.markMessagesRead("BATCH", getSelectedIds(), null));
    }

    @Override
    public void toggleSelectAll() {
        // If every row is selected, all are cleared; otherwise all are selected. An empty list
        // counts as fully selected (0 == 0), so toggling it leaves select-all off.
        boolean isSelectAll = selectedCount == messages.size();
        for (final MineMsgListBean.DataBean message : messages) {
            message.setSelected(!isSelectAll);
        }
        selectedCount = isSelectAll ? 0 : messages.size();
        activity.setSelectAll(!isSelectAll);
        binding.listRecyclerView.notifyChange();
    }

    @Override
    public void onMessagesLoaded(boolean isRefresh, MineMsgListBean messageBean) {
        // Responses whose status code is not 0 are ignored entirely, including the manage-button
        // update.
        if (messageBean != null && messageBean.getStatus() != null && messageBean.getStatus().getCode() == 0) {
            if (messageBean.getData() != null) {
                if (isRefresh) {
                    // A refresh also reloads the unread counts, except on the first load, which
                    // notifyActivityRefresh skips.
                    notifyActivityRefresh();
                    messages.clear();
                    messages.addAll(messageBean.getData());
                    //每次刷新都先清空
                    binding.listRecyclerView.setData(messages);
                } else {
                    if (messageBean.getData().isEmpty()) {
                        // A load-more that returns no rows only shows an end-of-list toast;
                        // setRefreshEnabled below then turns load-more off.
                        ToastUtils.showToast("到底了");
                    } else {
                        binding.listRecyclerView.addData(messageBean.getData());
                    }
                }
                setRefreshEnabled(!messageBean.getData().isEmpty());
            }
            // Only the tab that matches the activity's current position updates the manage button,
            // so a background tab finishing a load cannot hide or show it for the visible tab.
            if (activity != null && messageType == activity.getCurrentPosition()) {
                activity.setManageVisible(!binding.listRecyclerView.getData().isEmpty());
            }
        }
    }

    @Override
    public void onMessagesMarkedRead(String operationType) {
        // 通知Activity更新消息数点
        notifyActivityRefresh();
        // 将对应消息标记为已读
        List<MineMsgListBean.DataBean> target = operationType.equals("ALL") ? messages : getSelectedMessages();
        for (final MineMsgListBean.DataBean messageBean : target) {
            messageBean.setRead(true);
        }
        // 退出编辑模式
        setEditMode(false, operationType.equals("BATCH"));
        activity.setEditMode(false);
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void exitEditMode() {
        setEditMode(false, true);
        activity.setEditMode(false);
        // Reached after a successful batch or full delete, so page 1 is fetched again to show what
        // the server still holds.
        loadMessages(true);
    }

    private void setEditMode(boolean enable, boolean animated) {
        editMode = enable;
        // Entering edit mode disables both refresh and load-more so the list cannot change under a
        // selection. Leaving clears all selections and re-enables both.
        if (editMode) {
            binding.listRecyclerView.setRefreshEnable(false);
            binding.listRecyclerView.setLoadMoreEnabled(false);
            revealCheckBoxesAndSlide();
        } else {
            selectedCount = 0;
            for (final MineMsgListBean.DataBean message : messages) {
                message.setSelected(false);
            }
            binding.listRecyclerView.setRefreshEnable(true);
            binding.listRecyclerView.setLoadMoreEnabled(true);
            if (animated) {
                // The animated exit shrinks the visible checkbox frames and slides the list margin
                // back, and rebinds only when the slide ends; without animation the rows are
                // rebound at once.
                collapseVisibleCheckBoxes();
                slideInList();
            } else {
                binding.listRecyclerView.notifyChange();
            }
        }
    }

    private void confirmThen(@StringRes int messageRes, Runnable callback) {
        // The callback is handed to the dialog as its action, so the presenter request starts only
        // from the dialog.
        DialogFactory.showLegacyDialog(activity, null, null, getString(messageRes), callback::run);
    }

    /** 收集当前选中的id  */
    private List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (final MineMsgListBean.DataBean dataBean : messages) {
            if (dataBean.isSelected()) {
                ids.add(dataBean.get_id());
            }
        }
        return ids;
    }

    /** 收集当前选中的数据  */
    private List<MineMsgListBean.DataBean> getSelectedMessages() {
        List<MineMsgListBean.DataBean> selectedMessages = new ArrayList<>();
        for (final MineMsgListBean.DataBean message : messages) {
            if (message.isSelected()) {
                selectedMessages.add(message);
            }
        }
        return selectedMessages;
    }

    //将列表的rightMargin从-40dp恢复为0，收起编辑模式
    private void slideInList() {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.listRecyclerView.getLayoutParams();
        ValueAnimator listSlideAnim = new ValueAnimator();
        listSlideAnim.setDuration(100);
        // Runs over 100ms, the same duration as the checkbox collapse. The rebind at the end makes
        // rows draw with edit mode off, which hides their frames.
        listSlideAnim.setIntValues(DensityUtils.dpToPx(-40), 0);
        listSlideAnim.addUpdateListener(animation -> {
            layoutParams.rightMargin = (int) animation.getAnimatedValue();
            binding.listRecyclerView.setLayoutParams(layoutParams);
        });
        listSlideAnim.setInterpolator(new DecelerateInterpolator());
        listSlideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.listRecyclerView.notifyChange();
            }
        });
        listSlideAnim.start();

    }

    private void revealCheckBoxesAndSlide() {
        //编辑模式将itemView移动size（40dp），显示出编辑模式
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listRecyclerView.getRecyclerView().getLayoutManager();
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int pos = firstItemPosition; pos <= lastItemPosition; pos++) {
            Logger2.log("mineMessage", "position:::" + pos);
            RecyclerView.ViewHolder holder = binding.listRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(pos);
            // Positions without a holder of this type are skipped.
            if (holder instanceof MineMessageViewHolder) {
                final View layoutSecond = ((MineMessageViewHolder) holder).getBinding().layoutSecond;
                ValueAnimator anim = new ValueAnimator();
                anim.setDuration(100);
                anim.setIntValues(0, DensityUtils.dpToPx(40));
                anim.addUpdateListener(animation -> layoutSecond.setTranslationX(((int) animation.getAnimatedValue())));
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
            }
        }
        // Waits the 100ms the slides take, then moves the list 40dp to the right through a
        // negative margin and rebinds. The rebind resets the translation and shows the 40dp frame,
        // so the rows keep the same look with their real layout.
        new Handler().postDelayed(() -> {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.listRecyclerView.getLayoutParams();
            layoutParams.rightMargin = -DensityUtils.dpToPx(40);
            binding.listRecyclerView.setLayoutParams(layoutParams);
            binding.listRecyclerView.notifyChange();
        }, 100);
    }

    private void collapseVisibleCheckBoxes() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listRecyclerView.getRecyclerView().getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        // 收起RecyclerView中可见范围所有checkbox布局
        for (int pos = firstItemPosition; pos <= lastItemPosition; pos++) {
            Logger2.log("mineMessage", "position:::" + pos);
            RecyclerView.ViewHolder holder = binding.listRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(pos);
            if (holder instanceof MineMessageViewHolder) {
                final View checkboxLayout = ((MineMessageViewHolder) holder).getBinding().frame;
                // Width animates from 40dp to 0 over 100ms; the width stays 0 until the next
                // edit-mode bind restores it.
                checkboxLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = checkboxLayout.getLayoutParams();
                ValueAnimator anim = new ValueAnimator();
                anim.setDuration(100);
                anim.setIntValues(DensityUtils.dpToPx(40), 0);
                anim.addUpdateListener(animation -> {
                    layoutParams.width = (int) animation.getAnimatedValue();
                    checkboxLayout.setLayoutParams(layoutParams);
                });
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
            }
        }
    }

    private void notifyActivityRefresh() {
        // Only the first call is skipped; every later call asks the activity to reload the message
        // counts when the activity is present.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        if (activity != null) {
            activity.loadMsgCount();
        }
    }
}
