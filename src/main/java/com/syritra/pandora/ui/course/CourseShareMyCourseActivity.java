/*
 * Shows a slide-in panel listing a channel's past practices, lets the user pick one, and shares a
 * link to it. onCreate takes the share data and first page of practices from the "source" extra.
 * When that extra is absent, it fetches the channel's share data and loads pages from the server.
 * loadPastPractices appends each non-empty page and advances pageIndex, and the list's load-more
 * callback calls it again. A row tap updates the shared practiceId and practiceName, which
 * showShareDialog places into the share URL and the tracking record.
 */
package com.syritra.pandora.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ActivityCourseShareMyCourseBinding;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.IconLabelBinding;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.base.widget.LoadingDialog;
import com.syritra.pandora.bean.track.TrackShareCourseBean;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.network.bean.CoursePassCourseBean;
import com.syritra.pandora.network.bean.RequestCourseChildBean;
import com.syritra.pandora.network.bean.RequestPastPracticeBean;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DiscoveryShareDialog;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.R;

public class CourseShareMyCourseActivity extends Activity {
    private ImmersionBar immersionBar;
    /**
     * The list backing the recycler. It is replaced by the source extra's list or grown by
     * loadPastPractices, and each item carries its own selection flag.
     */
    public List<CoursePassCourseBean.PastPracticesBean> pastPractices = new ArrayList<>();
    public ActivityCourseShareMyCourseBinding binding;
    private String channelId;
    private String channelName;
    /**
     * The currently selected practice, set from the first loaded item and changed by row taps.
     */
    private String practiceName;
    String shareUrl;
    private String practiceId;
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;


    /**
     * The next page to request, starting at 1. It advances only after a non-empty page is added,
     * or once for a non-empty source list, so an empty response keeps it in place.
     */
    private int pageIndex = 1;
    /**
     * Holds the share target (href and image URLs). It comes from the "source" extra or from
     * loadDefaultChannel, and sharing is refused while it is null.
     */
    private CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePractice;
    DiscoveryShareDialog shareDialog;
    private LoadingDialog loadingDialog;
    String shareText;
    /**
     * The preference store named "userInfo", read for userId and openid when building the share
     * URL.
     */
    SPUtils userInfoStore;
    Bitmap thumbnail;
    /**
     * Sent as sourceTag in both the share URL and the tracking record.
     */
    private String fromTag;
    private boolean isHotVip;

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the panel's exit animation is applied.
        super.onBackPressed();
        exitWithAnimation();
    }


    /**
     * Binds one past-practice row into the icon-and-label layout; the icon marks the selected
     * item.
     */
    private class PastPracticeViewHolder extends OneViewHolder<CoursePassCourseBean.PastPracticesBean, IconLabelBinding> {

        public PastPracticeViewHolder(ViewGroup parent) {
            super(parent, 2131492981);
        }

        @Override
        public void bind(final int position, CoursePassCourseBean.PastPracticesBean item) {

            // When the name is empty, the label text is not set.
            if (!TextUtils.isEmpty(item.getName())) {
                binding.label.setText(item.getName());
            }

            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // selected.
            binding.icon.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);

            // A tap clears every item's flag, then marks this position, records its id and name,
            // and redraws. Afterwards exactly one item is selected.
            itemView.setOnClickListener(v -> {
                for (CoursePassCourseBean.PastPracticesBean pastPracticesBean:pastPractices
                     ) {
                    pastPracticesBean.setSelect(false);
                }
                practiceId = item.get_id();
                practiceName = item.getName();
                pastPractices.get(position).setSelect(true);
                // The outer class's binding is named explicitly because the holder has its own
                // binding field.
                CourseShareMyCourseActivity.this.binding.recyclerView.notifyChange();
            });


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492992);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).transparentStatusBar().init();
        // Both animations are built here. The enter slide starts right away, and the exit slide is
        // kept for exitWithAnimation.
        startEnterAnimation();
        userInfoStore = SPUtils.getInstance("userInfo");
        channelId = getIntent().getStringExtra("channelId");
        channelName = getIntent().getStringExtra("channelName");
        fromTag = getIntent().getStringExtra("fromTag");
        isHotVip = getIntent().getBooleanExtra("is_hot_vip", false);
        // Present only when the screen is launched through start(). startFromGroup sets no
        // "source", so this is null on that path.
        sharePractice = (CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean) getIntent().getSerializableExtra("source");

        // Load-more on the list fetches the next page.
        binding.recyclerView.init((com.syritra.pandora.utils.widget.onerecycler.OneLoadingLayout.LoadMoreListener) () -> {
            loadPastPractices();
        }, new OneItemType() {
            @Override
            public boolean matches(int position, Object item) {
                return false;
            }

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new PastPracticeViewHolder(parent);
            }
        });
        binding.recyclerView.setData(pastPractices);
        // The no-op listener makes the panel clickable, so taps on it are consumed by the panel
        // itself.
        binding.contentPanel.setOnClickListener(view -> {
        });
        //点击外部关闭
        binding.outsideView.setOnClickListener(view -> exitWithAnimation());
        //点击关闭按钮
        binding.closeButton.setOnClickListener(view -> exitWithAnimation());

        //点击分享
        binding.shareButton.setOnClickListener(view -> {
            // Sharing works only once share data exists; otherwise a toast reports a parameter
            // error.
            if (sharePractice == null) {
                ToastUtils.show("参数错误");
                return;
            }
            showShareDialog(sharePractice);
        });

        // Without a source extra, both the share data and the first page come from the server. The
        // share button keeps refusing until loadDefaultChannel's response sets sharePractice.
        if (sharePractice == null) {
            loadDefaultChannel();
            loadPastPractices();
        } else {
            // The source's list replaces the field's initial list, so setData is called again
            // below with the new list.
            pastPractices = sharePractice.getPastPraBean();
            if (pastPractices == null) {
                pastPractices = new ArrayList<>();
            }
            // The first item's id and name become the default selection.
            if (CommonUtils.isNotEmpty(pastPractices)) {
                practiceId = pastPractices.get(0).get_id();
                practiceName = pastPractices.get(0).getName();
            }
            // A non-empty source list counts as page 1, so the next fetch asks for page 2. An
            // empty list triggers a fetch of page 1 straight away.
            if (CommonUtils.isNotEmpty(pastPractices)) {
                pageIndex++;
            } else {
                loadPastPractices();
            }
            binding.recyclerView.setData(pastPractices);
        }

    }

    @Override
    protected void onDestroy() {
        if (immersionBar != null)
            immersionBar.destroy();
        super.onDestroy();
    }

    private void startEnterAnimation() {
        enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        enterAnimation.setDuration(250);
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        exitAnimation.setDuration(250);
        binding.contentPanel.startAnimation(enterAnimation);
        binding.contentPanel.setVisibility(View.VISIBLE);
    }


    private void loadPastPractices() {
        // Built from channelId, the current pageIndex, the constant 2 and the hot-VIP flag, then
        // sent as its toString() form.
        RequestPastPracticeBean practiceBean = new RequestPastPracticeBean(channelId, pageIndex, 2, isHotVip);
        ApiRequests.getPastPractice(practiceBean.toString(), null, new ResultCallback<CoursePassCourseBean>() {
            @Override
            public void onSuccess(@NonNull CoursePassCourseBean response) {
                // Responses that arrive after the screen has started finishing or was destroyed
                // are dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // stopRefresh runs for every accepted response and on error, whether or not items
                // are added.
                binding.recyclerView.stopRefresh();
                if (response.getErrCode() == 0) {

                    List<CoursePassCourseBean.PastPracticesBean> pastPractices = response.getPastPractices();
                    if (pastPractices != null && pastPractices.size() > 0) {
                        if (CourseShareMyCourseActivity.this.pastPractices == null) {
                            return;
                        }

                        // Pages are appended after earlier ones, never replacing them.
                        CourseShareMyCourseActivity.this.pastPractices.addAll(pastPractices);
                        // Only on the first page is the first item marked selected and made the
                        // default. For example, page 1 with two items marks item 0, and pageIndex
                        // becomes 2.
                        if (pageIndex == 1) {
                            if (CourseShareMyCourseActivity.this.pastPractices != null && !CourseShareMyCourseActivity.this.pastPractices.isEmpty()) {
                                CourseShareMyCourseActivity.this.pastPractices.get(0).setSelect(true);
                                practiceId = CourseShareMyCourseActivity.this.pastPractices.get(0).get_id();
                                practiceName = CourseShareMyCourseActivity.this.pastPractices.get(0).getName();
                            }
                        }

                        pageIndex++;
                        binding.recyclerView.notifyChange();
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errMsg) {
                super.onError(e, errMsg);
                // On error pageIndex stays unchanged, so the next load-more asks for the same page
                // again.
                binding.recyclerView.stopRefresh();
            }
        });
    }

    private void loadDefaultChannel() {
        // The group name comes from the "groupName" extra, which only startFromGroup sets; start()
        // stores its group name under "fromTag".
        String groupName = getIntent().getStringExtra("groupName");
        String apiPath = "api/h5channels";
        // The request object's toString() is appended to the path as it is.
        String query = new RequestCourseChildBean("user", groupName, channelId).toString();
        ApiRequests.getCourseChild(apiPath + query, null, new ResultCallback<CourseChildBean>() {
            @Override
            public void onSuccess(@NonNull CourseChildBean response) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // sharePractice is replaced only when both the default channel and its channel are
                // present; otherwise it keeps its previous value.
                if (response.getDefaultChannel() != null && response.getDefaultChannel().getChannel() != null) {
                    sharePractice = response.getDefaultChannel().getChannel().getSharePractice();
                }
            }
        });
    }

    /**
     * Passes the share data as a serializable extra, so sharing works right away without the
     * default-channel fetch.
     */
    public static void start(Context context, String channelId, String channelName, CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePractice, String groupName, boolean isHotVip) {
        Intent intent = new Intent(context, CourseShareMyCourseActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelId", channelId);
        intent.putExtra("source", sharePractice);
        intent.putExtra("fromTag", groupName);
        intent.putExtra("is_hot_vip", isHotVip);
        context.startActivity(intent);

    }

    private void exitWithAnimation() {
        binding.contentPanel.setAnimation(exitAnimation);
        binding.contentPanel.setVisibility(View.GONE);
        finish();
    }

    /**
     * The tracking record for the current share, rebuilt each time the dialog opens.
     */
    TrackShareCourseBean shareTrack;

    /**
     * The dialog is created once on first use and reused afterwards. hideLoading does nothing if
     * it was never created.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDefault();
    }

    public static void startFromGroup(Context context, String channelId, String channelName, String groupName, String fromTag) {
        Intent intent = new Intent(context, CourseShareMyCourseActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelId", channelId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("fromTag", fromTag);
        context.startActivity(intent);
    }

    public void showShareDialog(CourseChildBean.DefaultChannelBean.ChannelBean.SharePracticeBean sharePractice) {
        // Returns without showing a dialog when checkLogin() reports false.
        if (!AccountManager.getInstance().checkLogin()) {
            return;
        }
        // Example: href "h", userId "u", practiceId "p", fromTag "t" and no openid give
        // "h?uid=u&practiceId=p&sourceTag=t&shareType=app". Because "?" is always appended, href
        // must not carry its own query.
        StringBuilder shareUrlBuilder = new StringBuilder();
        shareUrlBuilder.append(sharePractice.getHref());

        shareUrlBuilder.append("?uid=").append(userInfoStore.getString("userId"));
        shareUrlBuilder.append("&practiceId=").append(practiceId);
        shareUrlBuilder.append("&sourceTag=").append(fromTag);
        shareUrlBuilder.append("&shareType=app");
        // fromOpenid is added only when a non-empty openid is stored.
        String openid = userInfoStore.getString("openid");
        if (!TextUtils.isEmpty(openid)) {
            shareUrlBuilder.append("&fromOpenid=").append(openid);
        }

        // Kept in a field so the copy action copies the URL built for the latest dialog.
        shareUrl = shareUrlBuilder.toString();
        shareTrack = new TrackShareCourseBean(channelId, channelName, practiceId, practiceName);
        shareTrack.setSourceTag(fromTag);

        shareDialog = new DiscoveryShareDialog(this);
        // Each image option first loads its image URL, then hands the result to a listener bound
        // to this activity and the share data.
        shareDialog.setOnWechatClickListener(view -> ShareUtils.loadBitmap(sharePractice.getAppMessageImgUrl(), new MyCourseAppShareListener(CourseShareMyCourseActivity.this, sharePractice)));
        shareDialog.setOnMomentsClickListener(view -> {
            // The moments path also stores the launcher icon in thumbnail before the image load
            // starts.
            thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
            ShareUtils.loadBitmap(sharePractice.getTimelineImgUrl(), new MyCourseTimelineShareListener(CourseShareMyCourseActivity.this, sharePractice));
        });
        shareDialog.setOnCopyClickListener(view -> AppInfoUtils.copyToClipboard(shareUrl));
        shareDialog.show();
    }


    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
