package com.syritra.pandora.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import io.reactivex.functions.Consumer;
import com.syritra.pandora.MineMessageBinding;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.ViewClicks;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.utils.ActionUtils;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.alnerix.imaging.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 消息列表
 */
public class MineMessageActivity extends BaseActivity<MineMessageBinding> {

    /**
     * Filled only by the pager adapter's getItem, so a page that has not been created yet reads as
     * null here.
     */
    private SparseArray<MineMessageView> fragments = new SparseArray<>();
    private SparseArray<Badge> badgeViews = new SparseArray<>();
    private CommonPopupWindow popupWindow;
    private MessageAdapter adapter;

    /**
     * Set once the user swipes the notification hint away. It lives only in this field, so the
     * hint stays hidden on later resumes of this instance only.
     */
    private boolean swiped = false;

    /**
     * 学习提醒消息数量
     */
    private int studyRemindCount = 0;
    /**
     * 系统通知消息数量
     */
    private int systemNoticeCount = 0;

    /**
     * Tab to open on, from the "position" extra: 0 is study reminders, 1 is system messages.
     */
    private int position = 0;

    private MineMessageView getCurrentFragment() {
        return fragments.get(binding.viewPager.getCurrentItem());
    }

    /**
     * This list holds at most one row, the "enable notifications" hint. Tapping it opens the
     * system notification settings.
     */
    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MessageAdapter();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ActionUtils.openNotificationSettings(activity, null);
        });
        binding.recyclerView.setAdapter(adapter);

        // Swipe left only, no drag. A swipe clears the whole list, because the single hint row is
        // all it ever holds.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                swiped = true;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    private void initViewPager() {
        binding.viewPager.setScrollEnable(true);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Reuses the cached instance so the SparseArray and the pager always refer to the
                // same fragment per position.
                MineMessageFragment fragment = (MineMessageFragment) fragments.get(position);
                if (fragment == null) {
                    fragment = MineMessageFragment.newInstance(position);
                    fragments.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Two fixed tabs. Index 0 pairs with studyRemindCount and badge 0, index 1 with
                // systemNoticeCount and badge 1.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "学习提醒" : "系统消息";
            }

        });
        SlidingTabLayout tabLayout = binding.tabLayout;
        tabLayout.setDividerColor(ContextCompat.getColor(activity, R.color.color_e6));
        tabLayout.setDividerWidth(1f);
        tabLayout.setIndicatorColor(ContextCompat.getColor(activity, R.color.color_primary));
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setIndicatorHeight(3);
        tabLayout.setIndicatorWidth(40);
        tabLayout.setTextSelectColor(ContextCompat.getColor(activity, R.color.color_orange));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(activity, R.color.color_44));
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(binding.viewPager);
    }

    /**
     * Badges show a dot, never a number: -1 draws a dot and 0 hides it. A count at zero or below
     * hides the badge.
     */
    private void updateBadges() {
        boolean showStudyRemindCnt = studyRemindCount > 0;
        boolean showSystemNoticeCnt = systemNoticeCount > 0;
        if (badgeViews == null) {
            return;
        }
        if (badgeViews.get(0) != null) {
            badgeViews.get(0).setBadgeNumber(showStudyRemindCnt ? -1 : 0);
        }
        if (badgeViews.get(1) != null) {
            badgeViews.get(1).setBadgeNumber(showSystemNoticeCnt ? -1 : 0);
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        setToolbarTitle(getString(R.string.mine_message));
        rootBinding.titleBar.getBinding().subtitleView.setText("管理");
        showContent();
        initViewPager();
        // Throttled to ignore repeated taps within 300 ms. In edit mode the button reads "取消" and
        // leaves edit mode; otherwise it opens the manage popup.
        ViewClicks.clicks(rootBinding.titleBar.getBinding().subtitleView)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe((Consumer<Unit>) ignored -> {
                    if (getCurrentFragment().isEditMode()) {
                        setEditMode(false);
                        getCurrentFragment().refreshMessages(false);
                    } else {
                        showManagePopup(rootBinding.titleBar.getBinding().subtitleView);
                    }
                });
        binding.selectAllLayout.setOnClickListener(v -> getCurrentFragment().toggleSelectAll());
        binding.tvDelete.setOnClickListener(v -> getCurrentFragment().deleteSelected());
        binding.tvMarkRead.setOnClickListener(v -> getCurrentFragment().markSelectedRead());
        initRecyclerView();
        // Must run after initViewPager, because the badges bind to tab title views that exist only
        // after setViewPager.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            badgeViews.put(i,
                    new QBadgeView(this)
                            .setBadgeBackgroundColor(getResources().getColor(R.color.color_bg_badge))
                            .setExactMode(false)
                            .setShowShadow(false)
                            .setBadgePadding(3, true)
                            .setGravityOffset(14, 0, true)
                            .bindTarget(binding.tabLayout.getTitleView(i))
            );
        }
        // Runs after the badges are created, so updateBadges can find them when the counts arrive.
        loadMsgCount();
    }

    public int getCurrentPosition() {
        return binding != null && binding.viewPager != null ? binding.viewPager.getCurrentItem() : 0;
    }

    /**
     * Local decrement when a message is read. The count may go below zero until the next
     * loadMsgCount replaces it.
     */
    public void decreaseStudyRemind() {
        studyRemindCount--;
        updateBadges();
    }

    public void decreaseSystemNotice() {
        systemNoticeCount--;
        updateBadges();
    }

    public void loadMsgCount() {
        ApiRequests.getUnreadMessageCount(bindUntilDestroy(), new com.syritra.pandora.ResultCallback<MineMsgCountBean>() {
            @Override

            public void onSuccess(@NonNull MineMsgCountBean response) {
                // A missing status, a non-zero code or missing data leaves every count unchanged.
                if (response.getStatus() == null || response.getStatus().getCode() != 0 || response.getData() == null) {
                    return;
                }
                MessageCounter.setMessageCount(response.getData().getUnread());
                studyRemindCount = response.getData().getCountStudyRemind();
                systemNoticeCount = response.getData().getCountSystemNotice();
                updateBadges();
            }
        });
    }

    public void setSelectAll(boolean selected) {
        binding.cbSelectAll.setChecked(selected);
    }

    public void setManageVisible(boolean visible) {
        rootBinding.titleBar.getBinding().subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While editing, back leaves edit mode and reloads the page instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment() != null && getCurrentFragment().isEditMode()) {
            setEditMode(false);
            getCurrentFragment().refreshMessages(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        position = getIntent().getIntExtra("position", 0);
        initBase();
        StudyTracker.track("messageCenter", "messageInit ",
                new StateBean("ownInit")
        );
        // Set after initBase so the pager already has its adapter. ViewPager clamps the value to
        // 0..1.
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the user may come back from the system settings with
        // notifications changed.
        refreshEmptyView();
    }

    /**
     * A new popup is built on each tap. The click lambdas read the popupWindow field, which is
     * assigned before any of them can run.
     */
    private void showManagePopup(View anchor) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setLayoutId(R.layout.popup_message_manage)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.6f)
                .setFocusable(true)
                .setViewListener((view, layoutResId) -> {
                    view.findViewById(R.id.tv_manage).setOnClickListener(v -> {
                        popupWindow.dismiss();
                        setEditMode(true);
                        getCurrentFragment().refreshMessages(true);
                    });
                    view.findViewById(R.id.tv_tag_all_read).setOnClickListener(v -> {
                        popupWindow.dismiss();
                        getCurrentFragment().markAllRead();
                    });
                    view.findViewById(R.id.tv_delete_all).setOnClickListener(v -> {
                        popupWindow.dismiss();
                        getCurrentFragment().deleteAllMessages();
                    });
                }).build();
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 通知未开启且提示未被划掉时显示开启通知的提示
     */
    private void refreshEmptyView() {
        // Shows the hint only while notifications are off and it has not been swiped. The list is
        // reset to exactly one row, so repeated resumes never stack hints.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled() ||
                swiped) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                adapter = new MessageAdapter();
                binding.recyclerView.setAdapter(adapter);
            }
            adapter.getData().clear();
            // The item value is not read by convert; only the single row matters.
            adapter.addData("");
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    static class MessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MessageAdapter() {
            super(R.layout.item_push_setting);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.addOnClickListener(R.id.rl_content);
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Edit mode hides back and locks tab clicks and paging, so a selection always belongs to the
     * current fragment.
     */
    public void setEditMode(boolean editMode) {
        if (editMode) {
            rootBinding.titleBar.getBinding().leftIcon.setVisibility(View.INVISIBLE);
            rootBinding.titleBar.getBinding().subtitleView.setText("取消");
            binding.editBar.setVisibility(View.VISIBLE);
        } else {
            rootBinding.titleBar.getBinding().leftIcon.setVisibility(View.VISIBLE);
            rootBinding.titleBar.getBinding().subtitleView.setText("管理");
            binding.editBar.setVisibility(View.GONE);
            // Leaving edit mode also unchecks select-all, so the next edit session starts with
            // nothing selected.
            binding.cbSelectAll.setChecked(false);
        }
        binding.tabLayout.setItemClickable(!editMode);
        binding.viewPager.setScrollEnable(!editMode);
    }

    /**
     * position: 0 opens study reminders, 1 opens system messages.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MineMessageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

}
