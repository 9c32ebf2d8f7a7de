/*
 * Shows a trial-lesson screen built from an ExperienceBuyInfoBean passed in the "upgradeInfo"
 * extra. The screen has description text, a cover image, and a video player that stays hidden
 * until the cover is tapped. onCreate closes the screen at once when the extra is missing;
 * otherwise it sets up the status bar and views. Each onResume extracts a frame from the video URL
 * on an IO thread and sets it as the player thumbnail on the main thread, and each onPause
 * releases all players. Closing, playing and back-while-playing are announced on EventBus as
 * MessageEvent strings.
 */
package com.syritra.pandora.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.b;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.ActivityCourseTrialClassBinding;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.RxSchedulers;
import com.syritra.pandora.StudyTracker;
import io.reactivex.schedulers.Schedulers;
import com.syritra.pandora.bean.ExperienceBuyInfoBean;
import com.syritra.pandora.bean.event.MessageEvent;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.utils.ActivityStack;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class CourseTrialClassActivity extends Activity implements b {


    /**
     * Set once in onCreate; everything after the null check there relies on it being non-null.
     */
    public ExperienceBuyInfoBean experienceInfo;
    private ImmersionBar immersionBar;

    public static void start(Context context, ExperienceBuyInfoBean upgradeInfo) {
        Intent intent = new Intent(context, CourseTrialClassActivity.class);
        intent.putExtra("upgradeInfo", upgradeInfo);
        context.startActivity(intent);
    }

    protected ActivityCourseTrialClassBinding binding;

    private void setupViews() {

        ActivityStack.addActivity(this);

        // 设置文字
        binding.tvDesc.setText(experienceInfo.getExperienceVideoDesc());

        String posterUrl = experienceInfo.getExperienceVideoCoverUrl();
        // When there is no cover URL, the cover view keeps what the layout gives it.
        if (!TextUtils.isEmpty(posterUrl)) {
            ImageLoader.loadWithPlaceholder(this, posterUrl, binding.ivCover);
        }


        binding.ivClose.setOnClickListener(v -> closeActivity());

        // 播放视频
        binding.ivCover.setOnClickListener(v -> playExperienceVideo());

        // 标记退出视频
        binding.videoPlayer.setBackButtonVisible(v -> {
            binding.videoPlayer.onAutoCompletion();
            binding.videoPlayer.setVisibility(View.GONE);
            StudyTracker.trackAli("OneMinuteExperience_Leave", "APP_PAY");
        });

        binding.btnStudy.setOnClickListener(v -> {
            // 去上课
            if (experienceInfo.getChannel() != null) {
                CourseDetailActivity.startTrial(this, experienceInfo.getChannel().getExperienceId(), "", experienceInfo.getChannel().get_id(), CommonUtils.getStringById(2131755534));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible video, and closes the screen only when the video is already
        // hidden.
        if (binding.videoPlayer.getVisibility() == View.VISIBLE) {
            // 关闭视频
            binding.videoPlayer.onAutoCompletion();
            binding.videoPlayer.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent("OneMinuteExperience_Leave"));

        } else {
            closeActivity();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131492995);
        // 提取从上个页面传过来的数据
        experienceInfo = (ExperienceBuyInfoBean) getIntent().getSerializableExtra("upgradeInfo");
        // A missing extra closes the screen, which still posts the close event, and skips all
        // setup.
        if (experienceInfo == null) {
            closeActivity();
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).transparentStatusBar().init();
        if (ImmersionBar.hasNotchScreen(this)) {
            // 刘海屏时为播放器顶部留出状态栏高度
            binding.videoPlayer.setPadding(binding.videoPlayer.getPaddingLeft(), binding.videoPlayer.getPaddingTop() + ImmersionBar.getStatusBarHeight(this),
                    binding.videoPlayer.getPaddingRight(), binding.videoPlayer.getPaddingBottom());
        }

        experienceInfo.getExperienceVideoUrl();

        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (immersionBar != null)
            immersionBar.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground;
        // the cover frame is reloaded on resume.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCoverFrame();
    }

    private void loadCoverFrame() {

        // getVideoFrame runs on Schedulers.io(), and the frame is delivered on the main scheduler,
        // where Glide can touch the view.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            //这里执行某个耗时操作
            Bitmap cover = CommonUtils.getVideoFrame(experienceInfo.getExperienceVideoUrl());
            // RxJava 2 turns a null frame into an error, which the empty onError ignores, so the
            // thumbnail stays unchanged.
            emitter.onNext(cover);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.getMainScheduler())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap value) {
                        // The destroyed check stops Glide from being given an activity that closed
                        // while the frame was being extracted.
                        if (value != null && !isDestroyed()) {
                            Glide.with(CourseTrialClassActivity.this).load(value).into(binding.videoPlayer.thumbImageView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // ===================== 视频上课监听接口
    @Override
    public void q() {
        // Records an exception state for the "asr/scoreext" path, with code "-10000" and a message
        // taken from a string resource.
        StudyTracker.trackState(
                "EXCEPTION ",
                "LearnData",
                new TrackExceptionBean("asr/scoreext", "-10000", getString(2131755519)));
    }

    @Override
    public void r() {
        // Hides the player whenever this callback fires.
        binding.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void s() {

    }


    @Override
    public void d(boolean landscape) {

    }

    @Override
    public void e(boolean multi) {

    }
    // ===================== 视频上课监听接口结束

    private void closeActivity() {
        // Every close through this method posts the close event before finishing.
        EventBus.getDefault().post(new MessageEvent("EXPERICENCE_CLOSE"));
        finish();
    }

    private void playExperienceVideo() {

        EventBus.getDefault().post(new MessageEvent("OneMinuteExperience_Click"));

        if (binding.videoPlayer != null) {
            // 获取视频地址
            String videoUrl = experienceInfo.getExperienceVideoUrl();

            // Nothing plays when the video URL is empty.
            if (experienceInfo == null || TextUtils.isEmpty(videoUrl)) {

                return;
            }

            // The player is made visible before setUp and startVideo, and back handling checks
            // this same visibility.
            binding.videoPlayer.setVisibility(View.VISIBLE);
            Logger2.debug("视频地址", "--" + videoUrl + "--");
            binding.videoPlayer.setUp(videoUrl, 0, "");
            // ------------------- 播放
            binding.videoPlayer.startVideo();
        }
    }
}
