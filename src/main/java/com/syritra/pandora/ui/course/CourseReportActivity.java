/*
 * Shows the end-of-lesson report for a course: it either fills a trial-lesson layout from Intent
 * extras, or fetches a share record by id from the server and builds a report card from it. In the
 * fetched case, loadLearnData chains applyShareData, setupShareUi, startStampAnimation and
 * loadPosterDrawable, so derived fields and looked-up views exist before any animation or poster
 * use. Sharing leaves the app: pendingPunch, awaitingShare and the persisted shareState flag carry
 * state across that trip, and onResume reads them to record a punch. A single Handler sequences
 * the staggered child animations, the poster popup and the timed hand-off to the learning
 * calendar.
 */
package com.syritra.pandora.ui.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syritra.pandora.CalendarNotifier;
import com.syritra.pandora.DetailPageBinding;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.CourseReportBinding;
import com.bumptech.glide.request.target.Target;
import com.syritra.pandora.LearnFinishPopup;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ProfileDetailBase;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ShareUtils;
import com.bumptech.glide.request.transition.Transition;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackShareCourseBean;
import com.syritra.pandora.network.bean.CourseGetShareBean;
import com.syritra.pandora.network.bean.CourseSharePunchBean;
import com.syritra.pandora.ui.course.calendar.CourseCalendarActivity;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CacheUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.TimeUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.config.WebErrorClient;

import io.reactivex.disposables.Disposable;

public class CourseReportActivity extends BaseCourseActivity<CourseReportBinding> {

    /**
     * Root of whichever report layout was inflated into binding.x; setupShareUi looks up the
     * checkmark, stamp and punch views inside it, so it must be assigned before that lookup.
     */
    private View contentView;

    /**
     * Per-user, per-channel preferences store, named by user id plus channel id; assigned in
     * applyShareData and used there to reset saved lesson progress.
     */
    private SPUtils learnProgressCache;
    private ImageView checkmarkGlow;
    private ImageView checkmarkImage;
    private ImageView stampImage;
    private ImageView punchIcon;
    private TextView punchDaysText;
    /**
     * Container whose children are revealed one by one; its child index doubles as the Handler
     * message id.
     */
    private RelativeLayout childContainer;

    private String shareId;
    private String channelId;
    private String sharePracticeId;
    private String channelName;
    private String channelGroup;
    private String practiceName;
    private String shareText;
    /**
     * Link sent when sharing; built either by showShareMenu for the practice invite or by
     * setupTimelineShare for the web-page share.
     */
    String shareUrl;
    private String iconUrl;
    private String posterUrl;

    /**
     * Bound layout for the new-style card, which also hosts the WebView; stays null on the
     * trial-style path.
     */
    private DetailPageBinding cardBinding;
    private ProfileDetailBase trialBinding;


    private CourseGetShareBean.ShareBean share;
    private CourseGetShareBean.ShareBean.ChannelBean channel;
    CourseGetShareBean.ShareBean.ChannelBean.SharePracticeBean sharePractice;
    private CourseGetShareBean.MomentModeBean momentMode;

    /**
     * True when the server marks this share as a calendar punch; such reports go straight to the
     * calendar on back and show the completed stamp without waiting for a share.
     */
    private boolean isCalendarPunch;
    private View errorView;
    private boolean isTrial;

    private boolean isHotVip;
    private boolean isNewCardType;
    /**
     * Set only after the card bitmap has been captured, 2500 ms after setupCardView;
     * saveShareImage refuses to share before then.
     */
    private boolean cardReady;
    /**
     * False when the score is -1, which hides the score widgets.
     */
    private boolean hasScore;
    private boolean showFinishGuide;
    private boolean showGivePractice;
    /**
     * Once true, handleBack opens the calendar instead of the poster popup; set from the punch
     * response and when the share menu is shown.
     */
    private boolean isPunched;

    /**
     * Set when a share target is chosen from the share menu so onResume can show the success
     * message on return.
     */
    private boolean awaitingShare = false;
    private String source;

    PopupWindow posterPopup;
    /**
     * Given the channel name as its source and asked to load a popup for the channel on the
     * "ownInit" path.
     */
    private LearnFinishPopup shareTitleController;

    /**
     * Raised just before handing off to an external share; onResume clears it and sends the punch
     * request exactly once per share.
     */
    private boolean pendingPunch = false;

    /**
     * Message ids for uiHandler; they sit far above any child index so they never collide with the
     * per-child animation messages in the default branch.
     */
    private static final int DELAY_PUNCH = 2001;
    private static final int SHOW_DIALOG = 2002;
    private static final int SHOW_LOADING_DIALOG = 3001;
    /**
     * Poster image preloaded by loadPosterDrawable; null until that load succeeds, in which case
     * showPosterPopup loads the poster URL itself.
     */
    private Drawable posterDrawable;
    /**
     * Number of children in childContainer, captured in startStampAnimation; the default branch
     * ignores any message id at or above it.
     */
    private int childCount;
    /**
     * Base step in milliseconds for the stagger; for example, child 3 is revealed at 3 × 100 = 300
     * ms.
     */
    private static final int ANIMATION_DELAY = 100;


    /**
     * Dispatches both fixed action ids and child indices; anonymous, so it holds a reference to
     * the activity while messages are pending.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Pending delayed messages may arrive after finish(); returning here keeps them from
            // touching views or opening screens.
            if (isFinishing()) return;
            switch (msg.what) {
                // Despite its name, this id only clears the cache; initBase posts it one second
                // after setup.
                case SHOW_LOADING_DIALOG:
                    CacheUtils.clearCache();
                    break;
                // Second step of the calendar hand-off: one second after SHOW_DIALOG it drops the
                // loading dialog, opens the calendar and closes this screen.
                case DELAY_PUNCH:
                    dismissLoading2();
                    openCalendar();
                    finish();
                    break;
                // Ids 7 and 8 return without reaching the default branch, so child indices 7 and 8
                // are never animated through it.
                case 7:
                case 8:
                    return;
                // First step of the calendar hand-off: notifies listeners, shows a loading
                // message, and schedules DELAY_PUNCH one second later.
                case SHOW_DIALOG:
                    CalendarNotifier.notifyCalendarOpening();
                    showLoading("     正在前往 \"学习日历\"     ");
                    uiHandler.sendEmptyMessageDelayed(DELAY_PUNCH, 1000);
                    break;
                // Used after a successful punch when both the give-practice and finish-guide flags
                // are set, showing the poster instead of going to the calendar.
                case 2003:
                    showPosterPopup();
                    break;
                // Swaps the checkmark to the completed stamp and plays the finish animation over
                // it; posted 500 ms into startStampAnimation for calendar punches.
                case 2004:
                    checkmarkImage.setImageDrawable(getResources().getDrawable(R.mipmap.calendar_completed_stamp));
                    checkmarkImage.setVisibility(View.VISIBLE);
                    checkmarkGlow.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(activity, R.mipmap.course_learn_over_anim, checkmarkGlow);
                    break;
                // Any other id is treated as a child index; with childCount 5, ids 0–4 reveal that
                // child and larger ids are ignored.
                default:
                    if (msg.what < childCount) {
                        animateIn(childContainer.getChildAt(msg.what));
                    }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.course_report_activity;
    }

    /**
     * Stops any playing video and audio first, then reads the trial flag and source; trial reports
     * are built from extras, while other reports need the shareId extra and a network fetch.
     */
    @Override
    protected void initBase() {
        JZVideoPlayer.releaseAllVideos();
        Intent intent = getIntent();
        AudioPlayer.release();
        isTrial = intent.getBooleanExtra("isTrial", false);
        source = intent.getStringExtra("source");
        shareTitleController = new LearnFinishPopup(this);
        if (isTrial) {
            setupTrialView();
            setupTrialResult(intent);
        } else {
            shareId = intent.getStringExtra("shareId");
            loadLearnData();
        }
        // The cache clear is queued for both paths, one second after setup.
        uiHandler.sendEmptyMessageDelayed(SHOW_LOADING_DIALOG, 1000);
    }


    @Override
    public void getLoadingDialog() {
        super.getLoadingDialog();
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        notchtools.geek.com.notchtools.NotchTools.getFullScreenTools().a(this);
    }

    /**
     * Every path that closes this screen, including openCalendar and DELAY_PUNCH, passes through
     * here, so the player event is sent before the activity finishes.
     */
    @Override
    public void finish() {
        sendPlayerEvent(5);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The WebView exists only on the new-card path, so it is torn down only when that card was
     * built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.release();
        // cardBinding is null on trial and old-style reports, hence the checks before reaching its
        // WebView.
        if (isNewCardType && cardBinding != null && cardBinding.webView != null) {
            WebViewHelper.destroyWebView(cardBinding.webView);
        }

    }

    /**
     * Returning from an external share lands here; the pending punch request and the share-success
     * message are both triggered from this method.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the request so a second resume during the call does not punch twice.
        if (pendingPunch) {
            pendingPunch = false;
            // The share id was persisted before the share started, so the punch uses the stored
            // value rather than the field.
            String url = "api/social/h5/punch?id=" + userInfo.getString("shareId");
            if (isHotVip) {
                url += "&type=hotVipChannel";
            }
            ApiRequests.getSharePunch(url, bindUntilDestroy(), new ResultCallback<CourseSharePunchBean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    showLoading(getString(R.string.punch_wait));
                }

                @Override
                public void onSuccess(@NonNull CourseSharePunchBean response) {
                    try {
                        dismissLoading2();
                        if (response.getErrCode() == 0) {
                            punchDaysText.setText(String.valueOf(response.getShare().getPunchDayCount()));
                            // The stored shareState flag is consumed here: it is reset, the stamp
                            // animation plays, and the next step waits 1300 ms (3 × 100 + 1000) so
                            // the animation can show first.
                            if (!isCalendarPunch && userInfo.getBoolean("shareState", false)) {
                                userInfo.put("shareState", false);
                                checkmarkGlow.setVisibility(View.VISIBLE);
                                checkmarkImage.setImageDrawable(getResources().getDrawable(R.mipmap.calendar_completed_stamp));
                                checkmarkImage.setVisibility(View.VISIBLE);
                                ImageLoader.loadGif(activity, R.mipmap.course_learn_over_anim, checkmarkGlow);
                                // With both flags set the poster popup follows; otherwise the
                                // calendar hand-off starts.
                                if (showGivePractice && showFinishGuide) {
                                    uiHandler.sendEmptyMessageDelayed(2003, ANIMATION_DELAY * 3 + 1000);
                                } else {
                                    uiHandler.sendEmptyMessageDelayed(SHOW_DIALOG, ANIMATION_DELAY * 3 + 1000);
                                }
                            } else {
                                uiHandler.sendEmptyMessageDelayed(SHOW_DIALOG, 1000);
                            }
                            // Recorded only on a zero error code, so a failed punch leaves
                            // handleBack offering the poster again.
                            isPunched = response.getShare().isIsPunch();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToastRes(R.string.punch_failed);
                    }
                }

                // A failed punch still moves on to the calendar and logs the URL prefix with the
                // error text.
                @Override
                public void onError(@NonNull Throwable e, @NonNull String responseThrowable) {
                    super.onError(e, responseThrowable);
                    dismissLoading2();
                    openCalendar();
                    StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean("api/social/h5/punch?id=", e.getMessage() + responseThrowable));
                }
            });
        }
        // awaitingShare is not cleared here, so each resume with shareState still true repeats the
        // success message and the calendar hand-off.
        if (awaitingShare && userInfo.getBoolean("shareState", false)) {
            showLoading("分享成功");
            uiHandler.sendEmptyMessageDelayed(SHOW_DIALOG, 1000);
        }
    }

    /**
     * Starts this screen with the trial flag, the source tag and the share id.
     */
    public static void start2(Context context, boolean isTrial, String shareId, String source) {
        Intent starter = new Intent(context, CourseReportActivity.class);
        starter.putExtra("isTrial", isTrial);
        starter.putExtra("source", source);
        starter.putExtra("shareId", shareId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Starts the entry animation, then makes the view visible, so a hidden child appears animating
     * in rather than popping in.
     */
    private void animateIn(View view){
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.share_item_in);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Exposed to the canvas page as "pandoraApp"; the page calls reportCanvasSuccess with an image
     * as a data URL, and the decoded bitmap is handed to the share utility.
     */
    public class ShareJsBridge {

        @JavascriptInterface
        public void reportCanvasSuccess(String dataUrl) {
            // Strips quotes, then keeps the payload after the first comma; for
            // "data:image/png;base64,QUJD" split[1] is "QUJD", and when there is no comma data
            // stays empty.
            dataUrl = dataUrl.replace("\"", "");
            String data = "";
            String[] split = dataUrl.split(",");
            if (split.length > 1) {
                data = split[1];
                Logger2.log(data);
            } else {
                ToastUtils.showError("获取分享数据失败...");
            }
            // Base64.DEFAULT accepts the standard alphabet with or without line breaks.
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            ShareUtils.shareBitmap(bitmap);
            dismissLoading2();
        }
    }

    /**
     * Wires the card's WebView to the social canvas page; the JS bridge must be attached before
     * loadUrl so the page can call it once loaded.
     */
    private void setupWebView() {
        //设置WebViewClient
        cardBinding.webView.setWebViewClient(new WebErrorClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this WebView instead of an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        //阻止文件访问功能
        cardBinding.webView.getSettings().setAllowFileAccess(false);
        WebViewHelper.initWebSettings(activity, cardBinding.webView);
        ShareJsBridge shareJsBridge = new ShareJsBridge();
        cardBinding.webView.addJavascriptInterface(shareJsBridge, "pandoraApp");
        // Cookies for the canvas URL are synced before the load so the first request already
        // carries the session.
        WebViewHelper.syncCookies(activity, cardBinding.webView, UrlConfig.socialCanvasUrl);
        cardBinding.webView.loadUrl(UrlConfig.socialCanvasUrl);
    }


    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size; the view must already have
     * nonzero width and height, which layoutView supplies for the card.
     */
    private Bitmap captureView(View view) {
        //生成可用尺寸
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        // Re-lays the view at the origin so it draws from the bitmap's top-left corner.
        view.layout(0, 0, width, height);
        //使用该view的视图
        view.draw(canvas);
        return picture;
    }

    //分享打卡截图
    private void saveShareImage() {
        // Shares the captured card bitmap and marks a pending punch, with the share id persisted
        // for onResume; before capture it only shows a wait message.
        if (cardReady) {
            showLoading("");
            pendingPunch = true;
            userInfo.put("shareId", shareId);
            ShareUtils.shareBitmap(shareBitmap);

        } else {
            ToastUtils.showToast("分享成就卡还没有生成，请稍等～");
        }
    }

    //布局试图
    private void layoutView(View view, int displayWidth, int displayHeight) {
        // Measures with the exact screen width and at most the screen height; on a 1080×2340
        // screen the view gets width 1080 and whatever height up to 2340 its content needs, and is
        // laid out at that size.
        view.layout(0, 0, displayWidth, displayHeight);
        int viewWidth = View.MeasureSpec.makeMeasureSpec(displayWidth,
                View.MeasureSpec.EXACTLY);
        int viewHeight = View.MeasureSpec.makeMeasureSpec(displayHeight,
                View.MeasureSpec.AT_MOST);
        view.measure(viewWidth, viewHeight);
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
    }

    //设置体验课成绩
    private void setupTrialResult(Intent intent) {
        // "-1" marks no score; any other value, including a missing extra, counts as having a
        // score and is shown as the score text.
        String totalScore = intent.getStringExtra("totalScore");
        hasScore = !"-1".equals(totalScore);
        ActivityStack.addActivity(this);
        trialBinding.ivMarkHolder.setVisibility(hasScore ? View.VISIBLE : View.GONE);
        trialBinding.tvTrialNoScore.setVisibility(hasScore ? View.GONE : View.VISIBLE);
        trialBinding.tvTrialScore.setText(totalScore);
        trialBinding.ivLearnGif.setVisibility(View.GONE);
        trialBinding.ivMark.setVisibility(View.VISIBLE);
        trialBinding.btShare.setText(getString(R.string.go_finish));
        // Finishing a trial closes every activity in the tracked stack, which includes this one
        // since it was added above.
        trialBinding.btShare.setOnClickListener(v -> {
            ActivityStack.finishAllActivities();
        });
    }

    /**
     * Opens the calendar for the current channel with the "learnCompletedInit" tag and closes this
     * screen.
     */
    private void openCalendar() {
        CourseCalendarActivity.start(activity, channelId, channelName, "learnCompletedInit");
        finish();
    }


        /**
         * Builds the new-style card from share and momentMode, which must already be set by
         * applyShareData; most values are written to two text views each, and the card region is
         * captured into shareBitmap 2500 ms later for sharing.
         */
        private void setupCardView() {
        contentView = getLayoutInflater().inflate(R.layout.course_report_child_new, binding.x, false);
        cardBinding = DataBindingUtil.bind(contentView);
        binding.x.addView(contentView);
        long date = momentMode.getShareTime();
        setupWebView();
        // Both listeners return false, so Glide sets the loaded image on closeIcon itself.
        RequestBuilder<Drawable> request = Glide.with(activity).load(momentMode.getBackImgUrl());
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

        });
        request.into(cardBinding.closeIcon);
        // hasScore comes from applyShareData; without a score the score banner is hidden.
        if (!hasScore) {
            cardBinding.bannerLayout.setVisibility(View.GONE);
        } //有积分
        else {
            cardBinding.amountText.setText(String.valueOf(share.getTotalScore()));
        }
        cardBinding.avatar.setOnClickListener(v -> handleBack());
        cardBinding.rankText.setText(String.valueOf(share.getDayCount()));

        cardBinding.noteText.setText(String.valueOf(share.getPunchDayCount()));
        cardBinding.remarkText.setText(getString(R.string.appraise, share.getActionPower() + "%"));
        //学习效率
        cardBinding.labelText.setText(share.getActionPower() + "");
        //学习天数
        cardBinding.totalText.setText(share.getDayCount() + "");
        //完成天数
        cardBinding.sortText.setText(share.getPunchDayCount() + "");
        //qrcode
        Glide.with(this).load(momentMode.getQrcode()).into(cardBinding.bannerImage);

        cardBinding.remarkText.setOnClickListener(v->{
            DialogFactory.showLegacyDialog(this,"计算说明","知道了",
                    (CharSequence) "你的学习天数超过同一期开课学员的人数，占本期全部学员的比率。",(Runnable) null);
        });

        ImageLoader.loadWithPlaceholder(this, userInfo.getString("avatarUrl"), cardBinding.coverImage);
        ImageLoader.loadWithPlaceholder(this, userInfo.getString("avatarUrl"), cardBinding.thumbImage);
        cardBinding.hintText.setText(userInfo.getString("nickName", ""));
        cardBinding.unitText.setText(userInfo.getString("nickName", ""));
        // Converts the share timestamp to a date; month and year feed the month label and the day
        // number goes into two text views.
        Calendar cal = TimeUtils.toCalendar(date);
        String[] months = getResources().getStringArray(R.array.month_en);
        // The month is 1-based, so March (3) reads index 2 of the month name array, giving text
        // such as "<month name>.<year>".
        cardBinding.statusText.setText(months[cal.getMonth() - 1] + "." + cal.getYear());
        cardBinding.countText.setText(months[cal.getMonth() - 1] + "." + cal.getYear());
        cardBinding.descText.setText(String.valueOf(cal.getDay()));
        cardBinding.tipText.setText(String.valueOf(cal.getDay()));
        //按屏幕尺寸布局分享页面
        DisplayMetrics dm = new DisplayMetrics();
        // Screen pixel size drives the off-screen layout that captureView later draws.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Forces a layout of the card region at screen width so it has a size even if it is not
        // yet laid out on screen.
        layoutView(cardBinding.actionLayout, screenWidth, screenHeight);

        //点击分享，生成截图
        cardBinding.nameText.setOnClickListener(i -> saveShareImage());

        // Same background URL loaded a second time, this time into shareIcon with a listener that
        // fills in text.
        RequestBuilder<Drawable> backgroundRequest = Glide.with(activity).load(momentMode.getBackImgUrl());
        backgroundRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                hideLoading();
                // The sentence and channel texts are filled in only once the background has
                // loaded. Returning false still lets Glide set the image on cardBinding.shareIcon.
                if(cardBinding == null || momentMode.getCardSentence() == null) return false;
                if (!TextUtils.isEmpty(momentMode.getCardSentence().getCn())){
                    cardBinding.priceText.setText(momentMode.getCardSentence().getCn());
                    cardBinding.originPriceText.setText(momentMode.getCardSentence().getCn());
                }
                if (!TextUtils.isEmpty(momentMode.getCardSentence().getEn())){
                    cardBinding.dateText.setText(momentMode.getCardSentence().getEn());
                    cardBinding.timeText.setText(momentMode.getCardSentence().getEn());
                }
                if (!TextUtils.isEmpty(share.getChannelName())){
                    cardBinding.levelText.setText("我在学" + share.getChannelName());
                    cardBinding.codeText.setText("我在学" + share.getChannelName());
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

        });
        backgroundRequest.into(cardBinding.shareIcon);
        // These two texts are also set right away from the card sentence, before the background
        // load completes.
        cardBinding.originPriceText.setText(momentMode.getCardSentence().getCn());
        cardBinding.timeText.setText(momentMode.getCardSentence().getEn());
        //延时等待页面渲染完成后再截图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2500 ms after setup so images and text have time to load before the card is
                // drawn into shareBitmap.
                shareBitmap = captureView(cardBinding.actionLayout);
                cardReady = true;
            }
        }, 2500);
    }

    /**
     * Inflates the older report layout into binding.x and fills the avatar, name, back button and
     * the statistic texts from share and user info.
     */
    private void setupTrialView() {
        contentView = getLayoutInflater().inflate(R.layout.course_report_child_old, binding.x, false);
        trialBinding = DataBindingUtil.bind(contentView);
        binding.x.addView(contentView);
        ImmersionBar.setTitleBarMarginTop(this, trialBinding.ivBack);
        ImmersionBar.setTitleBarMarginTop(this, trialBinding.ibLogo);
        ImageLoader.loadWithPlaceholder(this, userInfo.getString("avatarUrl"), trialBinding.ivHeader);
        trialBinding.tvName.setText(getString(R.string.congratulation_finish_study, userInfo.getString("nickName", "")));
        trialBinding.ivBack.setOnClickListener(v -> handleBack());
        trialBinding.tvSurpass.setOnClickListener(v -> {
            DialogFactory.showLegacyDialog(this, "计算说明", "知道了", (CharSequence) "你的学习天数超过同一期开课学员的人数，占本期全部学员的比率。", (Runnable) null);
        });

        // With no score, the score animations and learn image are hidden; otherwise the total
        // score is shown.
        if (!hasScore) {
            trialBinding.ivMarkGif.setVisibility(View.GONE);
            trialBinding.ivLearn.setVisibility(View.GONE);
        } else {
            trialBinding.tvScore.setText(String.valueOf(share.getTotalScore()));
        }
        trialBinding.tvDay.setText(String.valueOf(share.getDayCount()));
        trialBinding.tvDayMark.setText(String.valueOf(share.getPunchDayCount()));
        trialBinding.tvSurpass.setText(getString(R.string.appraise, share.getActionPower() + "%"));
    }

    //加载分享数据
    private void loadLearnData() {
        // Without a network connection, or on a failed request, the error stub is shown, and
        // tapping it calls this method again.
        if (NetworkUtils.isConnected()) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shareId)) {
                String url = "api/social/h5/shares/" + shareId;
                ApiRequests.getShare(url, bindUntilDestroy(), new ResultCallback<CourseGetShareBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(CourseGetShareBean response) {
                        try {
                            // A null body or nonzero error code only shows a toast, leaving the
                            // screen without a report.
                            if (response == null || response.getErrCode() != 0) {
                                ToastUtils.showToastRes(R.string.more_wait_timeline);
                            } else {
                                // Order matters: applyShareData derives the flags and fields that
                                // the layout setup reads, setupShareUi finds the views that the
                                // stamp animation uses, and the poster preload needs the flags
                                // set.
                                share = response.getShare();
                                momentMode = response.getMomentMode();
                                applyShareData();
                                setupShareUi(response);
                                startStampAnimation();
                                loadPosterDrawable();
                            }
                            hideLoading();
                        } catch (Exception e) {
                            ToastUtils.showToast(e.getMessage());
                            e.printStackTrace();
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String responseThrowable) {
                        super.onError(e, responseThrowable);
                        // showErrorView also dismisses any loading dialog left open by
                        // onSubscribe.
                        showErrorView();
                        StudyTracker.trackState("EXCEPTION ", "LearnData"
                                , new TrackExceptionBean(url, e.getMessage() + responseThrowable));
                    }
                });
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Reveals the stamp, plays the punch GIF and queues staggered reveals of the container's
     * children through uiHandler.
     */
    private void startStampAnimation() {
        //动画
        animateIn(stampImage);
        punchIcon.setVisibility(View.VISIBLE);
        checkmarkImage.setVisibility(View.INVISIBLE);
        // 150 ms (100 × 3 / 2) after the stamp starts, player event 6 is sent.
        new Handler().postDelayed(() -> sendPlayerEvent(6), ANIMATION_DELAY * 3 / 2);
        ImageLoader.loadGif(activity, R.mipmap.course_learn_over_anim, punchIcon);

        childCount = childContainer.getChildCount();
        // Children from index 2 appear at index × 100 ms and child 0 last at (childCount − 1) ×
        // 100 ms, while child 1 gets no message; with 4 children, child 2 is at 200 ms and
        // children 3 and 0 both at 300 ms.
        for (int i = 0; i < childCount; i++) {
            if (i > 1) {
                uiHandler.sendEmptyMessageDelayed(i, (i) * ANIMATION_DELAY);
            } else if (i == 0) {
                uiHandler.sendEmptyMessageDelayed(i, (childCount - 1) * ANIMATION_DELAY);
            }
        }
        // Calendar punches show the completed stamp 500 ms in, without waiting for a share.
        if (isCalendarPunch) {
            uiHandler.sendEmptyMessageDelayed(2004, 500);
        }
    }


    /**
     * Used by the back key and the on-screen back buttons; every tracked activity is closed first,
     * then the source tag and punch state choose between finishing, the calendar and the poster
     * popup.
     */
    private void handleBack() {
        ActivityStack.finishAllActivities();
        if (source.equals("messageInit ")) {
            finish();
        } else if (isCalendarPunch || isPunched) {
            openCalendar();
        } else {
            if (showGivePractice && showFinishGuide) {
                showPosterPopup();
            } else {
                openCalendar();
            }
        }
    }

    /**
     * The stub is inflated on first use and only shown again afterwards; its tap handler retries
     * the load.
     */
    private void showErrorView() {
        dismissLoading2();
        if (errorView == null) {
            ViewStub viewStub = findViewById(R.id.vs_error);
            errorView = viewStub.inflate();
            errorView.setOnClickListener(v -> loadLearnData());
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a full-screen poster popup that drops in from above; tapping the poster opens the
     * share menu and the close button animates it away.
     */
    private void showPosterPopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.view_finish_poster_layout, null);
        RelativeLayout popupLayout = contentView.findViewById(R.id.popup_content_view);
        ImageView fullImageView = contentView.findViewById(R.id.finish_poster_img_view);
        View cover = contentView.findViewById(R.id.cover_view);
        // The preloaded drawable is used when available, otherwise the poster URL is loaded
        // straight into the view.
        if (posterDrawable != null) {
            fullImageView.setImageDrawable(posterDrawable);
        } else if (!TextUtils.isEmpty(posterUrl)) {
            ImageLoader.loadWithPlaceholder(this, posterUrl, fullImageView);
        }
        // An already showing poster is dismissed so only one poster popup stays on screen.
        if (posterPopup != null && posterPopup.isShowing()) {
            posterPopup.dismiss();
        }
        // -1 is MATCH_PARENT for both width and height.
        posterPopup = new PopupWindow(contentView, -1, -1);
        // Closing fades the cover and slides the content 200 dp down; ReportAnimationListener
        // receives the animation's callbacks.
        contentView.findViewById(me.alnerix.imaging.R.id.iv_close).setOnClickListener(view -> {
            cover.animate().alpha(0).setDuration(200).start();
            popupLayout.animate()
                    .alpha(0)
                    .translationY(DensityUtils.dpToPx(200))
                    .setListener(new ReportAnimationListener(this))
                    .start();
        });
        // The poster fades and both views are disabled so repeated taps do not open several share
        // menus.
        fullImageView.setOnClickListener(view -> {
            popupLayout.animate().alpha(0).setDuration(200).start();
            popupLayout.setEnabled(false);
            fullImageView.setEnabled(false);
            showShareMenu();
        });
        posterPopup.setFocusable(true);
        posterPopup.setBackgroundDrawable(new BitmapDrawable());
        posterPopup.setOutsideTouchable(false);
        posterPopup.setFocusable(false);
        posterPopup.setClippingEnabled(false);

        posterPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        cover.setAlpha(0);
        popupLayout.setAlpha(0);
        // Content starts 300 dp above its place and transparent; 160 ms after the popup is shown
        // it fades in and settles with an overshoot.
        popupLayout.setTranslationY(-DensityUtils.dpToPx(300));
        getWindow().getDecorView().postDelayed(() -> {
            cover.animate().alpha(1).setDuration(200).start();
            popupLayout.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }, 160);
    }

    /**
     * Builds the invite link for the shared practice and shows the bottom menu whose two buttons
     * share a server-provided image, each with its own listener.
     */
    private void showShareMenu() {
        AudioPlayer.pause();
        // Without a share practice there is nothing to invite to, so only the poster is closed.
        if (sharePractice == null) {
            dismissPoster();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(sharePractice.getHref());
        sb.append("?uid=");
        sb.append(userInfo.getString("userId"));
        sb.append("&practiceId=");
        sb.append(sharePracticeId);
        sb.append("&shareType=app");
        String openid = userInfo.getString("openid");
        if (!TextUtils.isEmpty(openid)) {
            sb.append("&fromOpenid=");
            sb.append(openid);
        }
        shareUrl = sb.toString();
        TrackShareCourseBean shareCourseBean = new TrackShareCourseBean(channelId, channelName, sharePracticeId, practiceName);
        shareCourseBean.setSourceTag("learnCompletedInvite");
        View contentView = getLayoutInflater().inflate(R.layout.view_share_bottom_layout, null);
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Each share button closes the menu first and sets awaitingShare so onResume can react on
        // return.
        contentView.findViewById(R.id.wechat_friend_view).setOnClickListener(view -> {
            hideShareMenu(contentView, window);
            thumbBitmap = BitmapFactory.decodeResource(getResources(), me.alnerix.imaging.R.mipmap.ic_launcher_round);
            awaitingShare = true;
            ShareUtils.shareImageFromUrl(sharePractice.getTimelineImgUrl(), new TimelineShareListener(this, shareCourseBean));
        });
        contentView.findViewById(R.id.wechat_view).setOnClickListener(view -> {
            hideShareMenu(contentView, window);
            awaitingShare = true;
            ShareUtils.shareImageFromUrl(sharePractice.getAppMessageImgUrl(), new AppMessageShareListener(this, shareCourseBean));
        });
        contentView.findViewById(R.id.cancel_view).setOnClickListener(view -> hideShareMenu(contentView, window));
        contentView.findViewById(R.id.popup_content_view).setOnClickListener(view -> hideShareMenu(contentView, window));
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Opening the menu counts as punched, so a later back press goes to the calendar.
        isPunched = true;
        animateShareView(contentView);
    }

    /**
     * Copies channel and practice fields out of share; returns early while share is null,
     * otherwise the channel and share practice are read from it.
     */
    private void applyShareData() {
        if (share == null) {
            return;
        }
        channel = share.get_channel();
        isHotVip = channel.isHotVip();
        sharePracticeId = share.get_practice();
        practiceName = share.getPracticeName();
        isCalendarPunch = share.isIsCalendarPunch();
        channelId = channel.get_id();
        channelName = channel.getName();
        if (shareTitleController != null) {
            shareTitleController.setSource(channelName);
        }
        channelGroup = channel.get_channelGroup();
        sharePractice = channel.getSharePractice();
        showGivePractice = channel.isIsShowGivePractice();
        // One store per user and channel pair, so progress resets affect only this channel.
        learnProgressCache = SPUtils.getInstance(AccountManager.getUserId() + channelId);
        // For the "ownInit" source, the channel's cached study record and saved progress are reset
        // and the channel popup is loaded two seconds later.
        if (source.equals("ownInit")) {
            StudyRecordCache.removeFromCache(channelGroup, channelId);
            learnProgressCache.put("learnedUndone", false);
            learnProgressCache.put("learnedProgress", "");
            learnProgressCache.put("learnedUndoneIndex", 0);
            binding.x.postDelayed(() -> {
                shareTitleController.loadPopup(channelId);
            }, 2000);
        }
        showFinishGuide = sharePractice.isIsShowFinishGuide();
        posterUrl = sharePractice.getPosterUrl();
        // A total score of -1 means no score, matching the "-1" check on the trial path.
        hasScore = share.getTotalScore() != -1;
    }

    /**
     * A non-null momentMode with the new-card flag gets the card view; every other case gets the
     * older layout plus the web-page share. The shared views are then looked up in whichever
     * layout was inflated.
     */
    private void setupShareUi(CourseGetShareBean response) {
        if (momentMode != null) {
            isNewCardType = momentMode.isIsNewCardType();
            if (isNewCardType) {
                setupCardView();
            } else {
                setupTrialView();
                setupTimelineShare(response);
            }
        } else {
            setupTrialView();
            setupTimelineShare(response);
        }

        // These lookups run after the layout is inflated, because contentView is assigned during
        // setup.
        checkmarkGlow = contentView.findViewById(R.id.checkbox_glow);
        checkmarkImage = contentView.findViewById(R.id.checkbox_image);
        stampImage = contentView.findViewById(R.id.stamp_image);
        punchIcon = contentView.findViewById(R.id.punch_icon);
        punchDaysText = contentView.findViewById(R.id.punch_days_text);
        childContainer = contentView.findViewById(R.id.course_andsnack_icon);
    }

    /**
     * Preloads the poster only when both the give-practice and finish-guide flags are set, since
     * only then can the poster popup appear.
     */
    private void loadPosterDrawable() {
        if (!showGivePractice || !showFinishGuide) {
            return;
        }
        Glide.with(activity).load(posterUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                posterDrawable = resource;
            }

            // On failure posterDrawable stays null and the popup falls back to loading posterUrl.
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Closes the poster, fades the title and logo, and slides both buttons down off screen; the
     * window is dismissed when the second, 36 ms delayed animation ends.
     */
    private void hideShareMenu(View view, PopupWindow window) {
        dismissPoster();
        View title = view.findViewById(me.alnerix.imaging.R.id.tv_title);
        View wechatFriendView = view.findViewById(R.id.wechat_friend_view);
        View wechatView = view.findViewById(R.id.wechat_view);
        View logoImg = view.findViewById(R.id.iv_icon);
        int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        // Distance from the top of the first button to the bottom of the screen, enough to move
        // the buttons fully out of view.
        int translateY = screenHeight - wechatFriendView.getTop();
        title.animate().alpha(0).setDuration(200).start();
        logoImg.animate().alpha(0).setDuration(200).start();
        wechatFriendView.animate().translationY(translateY).alpha(0.6f).setDuration(240).setInterpolator(new DecelerateInterpolator()).start();
        wechatView.animate().translationY(translateY).alpha(0.6f).setDuration(240).setInterpolator(new DecelerateInterpolator()).setStartDelay(36).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                window.dismiss();
            }
        }).start();
    }

    /**
     * Mirror of hideShareMenu: the buttons start one screen-distance below and nearly transparent,
     * and 100 ms later slide up in 200 ms, the second 36 ms after the first.
     */
    private void animateShareView(View view) {
        View title = view.findViewById(me.alnerix.imaging.R.id.tv_title);
        View logoImg = view.findViewById(R.id.iv_icon);
        View wechatView = view.findViewById(R.id.wechat_view);
        View wechatFriendView = view.findViewById(R.id.wechat_friend_view);
        int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        int translateY = screenHeight - wechatFriendView.getTop();

        title.setAlpha(0);
        logoImg.setAlpha(0);
        wechatFriendView.setTranslationY(translateY);
        wechatFriendView.setAlpha(0.1f);
        wechatView.setTranslationY(translateY);
        wechatView.setAlpha(0.1f);
        title.postDelayed(() -> {
            title.animate().alpha(1).setDuration(200).start();
            logoImg.animate().alpha(1).setDuration(200).start();
            wechatFriendView.animate().translationY(0).alpha(1).setDuration(200).setInterpolator(new LinearInterpolator()).start();
            wechatView.animate().translationY(0).alpha(1).setDuration(200).setStartDelay(36).setInterpolator(new LinearInterpolator()).start();
        }, 100);
    }

    /**
     * Fades the cover for 200 ms and dismisses the popup when that ends; does nothing if no poster
     * is showing.
     */
    private void dismissPoster() {
        if (posterPopup != null && posterPopup.isShowing()) {
            View cover = posterPopup.getContentView().findViewById(R.id.cover_view);
            cover.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    posterPopup.dismiss();
                }
            }).start();
        }
    }
    /**
     * Prepares the web-page share for the older layout: link, text with placeholders filled, and a
     * 144×144 thumbnail, then wires the share button.
     */
    private void setupTimelineShare(CourseGetShareBean body) {
        // Without a timeline test mode the method stops after a toast, so the share button keeps
        // the listener it had before.
        if (body.getTimelineTestMode() == null) {
            ToastUtils.showToastRes(R.string.good_by);
            return;
        }
        shareUrl = body.getShareUrl();
        // When the server sends no share URL, one is assembled as host (or the default host) +
        // "/social?shareId=…&socialCode=…&fromOpenid=…&startTime=…", plus "&testCode=…" when the
        // channel has a timeline.
        if (TextUtils.isEmpty(shareUrl)) {
            String testCode = "";
            if (share != null && channel != null && channel.getTimeline() != null) {
                testCode = "&testCode=" + channel.getTimeline().getTestCode();
            }
            shareUrl = (!TextUtils.isEmpty(body.getHost()) ? body.getHost() : UrlConfig.getDefaultHost()) +
                    "/social?shareId=" + shareId + "&socialCode=" + body.getTimelineTestMode().getCode() +
                    "&fromOpenid=" + userInfo.getString("openid") + "&startTime=" + body.getStartTime() + testCode;
        }
        String shareTextTemp = body.getTimelineTestMode().getText();
        // Placeholders #{nickName}, #{practiceName} and #{learnDays} are replaced with the stored
        // nickname, the practice name and the day count.
        if (shareTextTemp.contains("#{nickName}")) {
            shareTextTemp = shareTextTemp.replace("#{nickName}", userInfo.getString("nickName", ""));
        }
        if (shareTextTemp.contains("#{practiceName}")) {
            shareTextTemp = shareTextTemp.replace("#{practiceName}", share.getPracticeName());
        }
        if (shareTextTemp.contains("#{learnDays}")) {
            shareTextTemp = shareTextTemp.replace("#{learnDays}", "" + share.getDayCount());
        }
        shareText = shareTextTemp;
        iconUrl = body.getTimelineTestMode().getIcon();
        // Fixed 144×144 target size for the share thumbnail.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(144, 144) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                thumbBitmap = resource;
                dismissLoading2();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                super.onLoadFailed(placeholder);
                // A failed icon load falls back to the app icon so the share always has a
                // thumbnail.
                thumbBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.app_icon)).getBitmap();
                dismissLoading2();
            }
        };
        RequestBuilder<Bitmap> shareRequest = Glide.with(this).asBitmap();
        shareRequest.load(iconUrl);
        shareRequest.into(target);

        trialBinding.btShare.setOnClickListener(v -> {
            showLoading("");
            shareImage();
        });
    }

    /**
     * Opens the web-page share, marking a pending punch and persisting the share id first so
     * onResume can record the punch on return.
     */
    private void shareImage() {
        showLoading("");
        pendingPunch = true;
        userInfo.put("shareId", shareId);
        ShareUtils.shareWebPage(this, shareText, thumbBitmap, "", shareUrl);
    }

    /**
     * Card capture from setupCardView used by saveShareImage; thumbBitmap holds the share
     * thumbnail from either the icon load or the share menu.
     */
    Bitmap shareBitmap;
    Bitmap thumbBitmap;

}
