/*
 * Shows a practice result screen: the user's avatar and nickname, the channel level and one action
 * button. It shows the score, or a rank view instead when the score is "-1". The start methods put
 * all inputs into intent extras, and initBase reads them in parseIntent, which also picks the
 * button's label and tap action. initBase then fills in the user details and releases any playing
 * video. The button may open a purchase page, a share dialog or a web page, or close the screen,
 * and the product id "xxx" always forces the close variant.
 */
package com.syritra.pandora.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.jzvd.JZVideoPlayer;

import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ProfileBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.network.bean.CourseDetailFatherBean;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.dialog.DiscoveryShareDialog;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import notchtools.geek.com.notchtools.NotchTools;

public class CourseReportTrialActivity extends BaseCourseActivity<ProfileBinding> {

    private String postUrl;
    private String productId;
    /**
     * Chooses between share and purchase when courseTest is "PURCHASE_TRANSFORM".
     */
    private boolean payCode;
    private String courseTest;
    private String experience;
    private Bitmap shareLogo;
    /**
     * False only when the score extra is exactly "-1"; a missing score counts as present.
     */
    private boolean hasScore;
    private DiscoveryShareDialog shareDialog;
    private String totalScore;
    private String channelName;
    private CourseDetailFatherBean.ShareBean shareInfo;

    private void initViews() {
        // avatarUrl and nickName come from userInfo, and a missing nickname becomes an empty
        // string in the description.
        ImageLoader.loadWithPlaceholder(this, userInfo.getString("avatarUrl"), binding.avatarView);
        binding.scoreView.setText(getString(R.string.CoursePlayReportDesc, userInfo.getString("nickName", "")));

        // ImmersionBar offsets both top views for the status bar.
        ImmersionBar.setTitleBarMarginTop(this, binding.iconView);
        ImmersionBar.setTitleBarMarginTop(this, binding.coverView);
        binding.iconView.setOnClickListener(v -> finish());
    }

    private void setupBuyButton() {
        binding.nameView.setText(getString(R.string.buy_full_course));
        // Opens the purchase page with the stored postUrl and productId.
        binding.nameView.setOnClickListener(v -> WebBuyActivity.start(CourseReportTrialActivity.this, "Home", "", postUrl, productId, "0"));
    }

    @Override
    protected void initBase() {
        // Reads the extras and sets up the button before the user details are drawn, then releases
        // any running video.
        parseIntent(getIntent());
        initViews();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void getLoadingDialog() {
        super.getLoadingDialog();
        // requestWindowFeature only takes effect if it is called before the window's content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        NotchTools.getFullScreenTools().a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio is released every time the screen comes to the front.
        AudioPlayer.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_report_trial_activity;
    }

    public static void start(Context context, int totalScore) {
        // Short form with empty texts, payCode true and productId "xxx". Because courseTest is
        // empty, the buy button is set first. The "xxx" check then replaces it with "完成", which
        // closes the screen, and clears the level text.
        start(context, totalScore, "", "", "", "", true, "xxx", null);
    }

    public static void start(Context context, int totalScore, String channelName, String postUrl, String experience, String courseTest,
                             boolean payCode, String productId, CourseDetailFatherBean.ShareBean shareBean) {
        Intent intent = new Intent(context, CourseReportTrialActivity.class);
        // The score travels as a string, so -1 becomes "-1", the marker for having no score.
        intent.putExtra("totalScore", String.valueOf(totalScore));
        intent.putExtra("channelName", channelName);
        intent.putExtra("postUrl", postUrl);
        intent.putExtra("productId", productId);
        intent.putExtra("COURSE_TEST", courseTest);
        intent.putExtra("payCode", payCode);
        intent.putExtra("experience", experience);
        intent.putExtra("shareState", shareBean);
        context.startActivity(intent);
    }

    private void parseIntent(Intent intent) {
        totalScore = intent.getStringExtra("totalScore");
        postUrl = intent.getStringExtra("postUrl");
        productId = intent.getStringExtra("productId");
        payCode = intent.getBooleanExtra("payCode", false);
        courseTest = intent.getStringExtra("COURSE_TEST");
        experience = intent.getStringExtra("experience");
        // The share bean travels as a Serializable extra and may be null.
        shareInfo = (CourseDetailFatherBean.ShareBean) intent.getSerializableExtra("shareState");
        channelName = intent.getStringExtra("channelName");
        hasScore = !"-1".equals(totalScore);

        ActivityStack.addActivity(this);
        binding.levelView.setText(getString(R.string.practice_levlel, channelName));
        binding.headerContainer.setVisibility(hasScore ? View.VISIBLE : View.GONE);
        binding.rankView.setVisibility(hasScore ? View.GONE : View.VISIBLE);
        binding.dateView.setText(totalScore);

        binding.infoContainer.setVisibility(View.GONE);
        binding.actionContainer.setVisibility(View.VISIBLE);
        binding.nameView.setVisibility(View.VISIBLE);
        // With no courseTest the button buys the course. "PURCHASE_TRANSFORM" gives share when
        // payCode is set and buy otherwise. "COURSE_TEST" shows experience as the label and opens
        // the jumpUrl page. Any other value leaves the button visible with no label or listener
        // set here.
        if (!TextUtils.isEmpty(courseTest)) {
            if (courseTest.equals("PURCHASE_TRANSFORM")) {
                if (payCode) {
                    binding.nameView.setText(R.string.share_encourage);
                    binding.nameView.setOnClickListener(v -> {
                        // Without share data the tap does nothing.
                        if (shareInfo != null) {
                            showShareDialog(shareInfo.getTitle(), shareInfo.getShareDesc(), shareInfo.getShareUrl());
                        }
                    });
                } else {
                    setupBuyButton();
                }
            } else if (courseTest.equals("COURSE_TEST")) {
                binding.nameView.setText(experience);
                binding.nameView.setOnClickListener(v -> WebActivity.startWebPage(this, "", userInfo.getString("jumpUrl", "")));
            }
        } else {
            setupBuyButton();
        }
        // Runs last so it overrides whatever the branches above set.
        if ("xxx".equals(productId)) {
            binding.nameView.setText("完成");
            binding.nameView.setOnClickListener(v -> supportFinishAfterTransition());
            binding.levelView.setText("");
        }
    }

    public void showShareDialog(String title, String text, String url) {
        // Returns without showing anything when checkLogin fails.
        if (!AccountManager.getInstance().checkLogin()) {
            return;
        }
        // A new dialog is built on every call. Each share option decodes the round launcher icon
        // when tapped and passes it as the share image, while copy puts only the URL on the
        // clipboard.
        shareDialog = new DiscoveryShareDialog(activity);
        shareDialog.setOnWechatClickListener(view -> {
            shareLogo = BitmapFactory.decodeResource(getResources(), me.alnerix.imaging.R.mipmap.ic_launcher_round);
            ShareUtils.shareToWechat(CourseReportTrialActivity.this, title, shareLogo, text, url);
        });
        shareDialog.setOnMomentsClickListener(view -> {
            shareLogo = BitmapFactory.decodeResource(getResources(), me.alnerix.imaging.R.mipmap.ic_launcher_round);
            ShareUtils.shareToMoments(CourseReportTrialActivity.this, title, shareLogo, text, url);
        });
        shareDialog.setOnCopyClickListener(view -> AppInfoUtils.copyToClipboard(url));
        shareDialog.show();
    }
}
