/*
 * Plays a topic's narration audio alongside a pager of slide images and turns the slides to match
 * the audio. initView builds parallel lists of slide URLs and start times, and setupPptPager fills
 * the ViewPager from them. onVisible resets to the first slide and starts playback. Once the audio
 * is prepared, a repeating ProgressTask pauses at each slide's start time and posts a message so
 * the handler advances the pager on the main thread, after which onPageSelected resumes the audio.
 * A manual swipe instead seeks the audio to the chosen slide. The playback speed comes from a
 * popup seek bar and is persisted in CourseDetailActivity.cachePrefs.
 */
package com.syritra.pandora;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CoursePptClickBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CacheDirUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.CommonNavigatorFactory;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.TemplateAction;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.alnerix.imaging.IMGEditActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PptFragment
        extends BaseBindingFragment<PagerBottomBarBinding>
        implements CommonPopupWindow.OnPopupViewListener
{
    /**
     * Moves the pager to currentPage. It is sent from the ProgressTask thread because views must
     * change on the main thread.
     */
    private static final int WHAT_UPDATE_VIEW = 0x3F1;
    /**
     * Posted one second after the audio completes.
     */
    private static final int WHAT_NEW_VIEW = 0x3F3;
    /**
     * Preference key for the speed index. updateSpeedLabel reads it and the speed seek bar writes
     * it.
     */
    private static final String SPEED_KEY = "mediaSpeed";
    /**
     * Defaults to true and is written false the first time the long-press tip is shown.
     */
    private static final String SP_PPT_FIRST_LONG_PRESS = "sp_ppt_first_long_press";

    /**
     * Set true in onPrepared2 and false in onError2. It gates the completion message and the play
     * icon in onPageSelected.
     */
    private boolean audioReady;
    /**
     * Set by onError2 so that the bottom bar's prepare() reloads the audio instead of toggling the
     * timer.
     */
    private boolean needRestart;
    private boolean autoPaged = false;//自动暂停翻页
    /**
     * Set by openImageEditor and consumed once in onResume.
     */
    private boolean resumePending = false;
    /**
     * Index of the next slide, which is the selected position + 1. ProgressTask waits for that
     * slide's start time. It is reset to 1 whenever the pager returns to slide 0.
     */
    private int currentPage;
    /**
     * Index into speedOptions. The default, 1, selects "1.0".
     */
    private int speedIndex;
    private ProgressTask progressTask;
    private Timer timer;
    private CommonPopupWindow speedPopup;
    private View speedPopupView;
    private cn.bingoogolapple.transformerstip.a tipView;
    private CourseDetailActivity courseActivity;
    private CourseDetailBean.TopicsBean topic = new CourseDetailBean.TopicsBean();
    private List<CourseDetailBean.TopicsBean.PagesBean> pages = new ArrayList<>();
    private List<CoursePptClickBean> pptItems = new ArrayList<>();
    /**
     * Start time of each slide, in the same order as pptItems. These are compared with
     * AudioPlayer.getCurrentPosition().
     */
    private List<Integer> pageStartTimes = new ArrayList<>();
    private String[] speedOptions;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case WHAT_UPDATE_VIEW:
                    // currentPage already holds the next slide's index, so this advances one
                    // slide. For example, leaving slide 0 selects item 1.
                    binding.viewPager.setCurrentItem(currentPage);
                    break;
                case WHAT_NEW_VIEW:
                    // The refresh only happens if this topic is still the activity's current one.
                    if(courseActivity!=null && courseActivity.getCurrentIndex()==topicIndex){
                        refreshStudyState(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onInvisible() {
        super.onInvisible();
        cancelTimers();
        // Drops any pending WHAT_NEW_VIEW or WHAT_UPDATE_VIEW so neither can act after the
        // fragment is hidden.
        handler.removeCallbacksAndMessages(null);
        binding.viewPager.setCurrentItem(0);
        // Matches the pager reset to slide 0, so the next boundary is slide 1.
        currentPage = 1;
        binding.bottomBar.destroy();
        CommonUtils.dismissPopup(tipView);
    }

    /**
     * 取消定时任务
     */
    private void cancelTimers() {
        if (timer != null) {
            // A cancelled java.util.Timer rejects new schedules, so the field is nulled and
            // onPrepared2 creates a fresh timer.
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        binding.bottomBar.animateToPlay();
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        binding.bottomBar.animateToPause();
    }

    /**
     * 从图片编辑页返回时处理
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            // openImageEditor called resumeCourseTimer before leaving, and this reverses it once
            // on return.
            pauseCourseTimer();
        }
    }

    @SuppressLint("InflateParams")
    public void isStudyBlocked() {
        if (getActivity() == null) return;
        // A second request while the popup is open is ignored.
        if (speedPopup != null && speedPopup.isShowing()) {
            return;
        }

        // The view is inflated once, and the seek bar is set to speedIndex only at that first
        // inflation.
        if (speedPopupView == null) {
            speedPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_speed_popup, null);
            TickSeekBar speedBar = speedPopupView.findViewById(R.id.speed);
            speedBar.setProgress(speedIndex);
        }

        // Measured so that the popup height below can use the view's measured height.
        CommonUtils.measureView(speedPopupView);

        // Built once with this fragment as the view listener, so onPopupViewReady wires the seek
        // bar and the OK button.
        if (speedPopup == null) {
            speedPopup = new CommonPopupWindow.Builder(getActivity())
                    .setView(speedPopupView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, speedPopupView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setViewListener(this)
                    .build();
        }
        speedPopup.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.dismissPopup(tipView);
        cancelTimers();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        try {
            if (visibleToUser) {
                courseActivity.showFirstEndTip(false, binding.bottomBar,
                        binding.bottomBar.getRightViewHeight());
            }
            // Stops anything still playing before this topic's audio starts.
            AudioPlayer.stop();
            if (getActivity() != null) {
                // The reset only happens when the adapter has pages, because setupPptPager sets no
                // adapter for a topic without pages.
                if (binding.viewPager != null
                        && binding.viewPager.getAdapter() != null
                        && binding.viewPager.getAdapter().getCount() > 0) {
                    binding.viewPager.setCurrentItem(0);
                }
                // Also loads speedIndex and resets currentPage to 1 before startPlayback reads
                // them.
                updateSpeedLabel();
                startPlayback();
                StudyTracker.trackState("STUDY_RECORD",
                        "PPT_Enter",
                        new TrackLearnBean(courseActivity));
            }
            showFirstLongPressTip();
        } catch (Exception e) {
            // Any failure here, such as a null courseActivity, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        courseActivity = (CourseDetailActivity) getActivity();
        if (null != courseActivity) {
            // Proceeds only when topicIndex lies within the activity's topic list.
            if (topicIndex < courseActivity.getTopics().size() && getTopic() != null) {
                topic = getTopic();
                if (topic == null) {
                    topic = courseActivity.getTopics().get(topicIndex);
                }
                topic.setDifficulty(0);
                if (visibleToUser) {
                    binding.bottomBar.setRightTextOver();
                }
                // Five speeds. The persisted index picks one, and the default of 1 gives 1.0x.
                speedOptions = new String[]{"0.7", "1.0", "1.2", "1.5", "2.0"};
                pages = topic.getPages();
                pptItems = new ArrayList<>();
                pageStartTimes = new ArrayList<>();
                // Both lists are filled in one pass, so index i in each refers to the same slide.
                // With no pages both lists stay empty.
                if (pages !=null) {
                    for (CourseDetailBean.TopicsBean.PagesBean dto : pages) {
                        pptItems.add(new CoursePptClickBean(dto.getImageUrl()));
                        pageStartTimes.add(dto.getStartTime());
                    }
                }
                setupPptPager();
            }
        }
        // The bar is bound even when no topic was loaded.
        bindBottomBar();
    }

    private void bindBottomBar() {
        binding.bottomBar.setBottomBarListener(new TemplateAction() {
            @Override
            public void onFinish() {
                // onFinish opens the speed popup.
                isStudyBlocked();
            }

            @Override
            public void prepare() {
                // After an audio error, the next prepare call reloads the audio.
                if (needRestart) {
                    needRestart = false;
                    startPlayback();
                } else {
                    // Without an error, only the course timer and the bar animation are brought in
                    // line with the player state.
                    if (AudioPlayer.isPlaying()) {
                        resumeCourseTimer();
                    } else {
                        pauseCourseTimer();
                    }
                }
            }

            @Override
            public void doWork() {
                courseActivity.onDoneClick();
            }
        });
    }

    /**
     * 显示长按引导tip
     */
    private void showFirstLongPressTip() {
        // Nothing is shown while isLocked() returns true.
        if (isLocked()) {
            return;
        }
        boolean needShow = SPUtils.getInstance().getBoolean(SP_PPT_FIRST_LONG_PRESS, true);
        // The tip appears only while this topic is the one the activity is showing.
        if (needShow && topicIndex == courseActivity.getCurrentIndex()) {
            // Posted to the divider so it runs after the pending layout. The flag is cleared
            // before the tip is built, so the tip is not offered again.
            binding.divider.post(() -> {
                SPUtils.getInstance().put(SP_PPT_FIRST_LONG_PRESS, false);
                cn.bingoogolapple.transformerstip.a tip = new PptLongPressTip(this, binding.divider, R.layout.layout_hint_ppt_long_press);
                tip.a(129);
                tip.a(true);
                tip.b(true);
                tip.d(4);
                tip.g(144);
                tip.h(0);
                tip.i(0);
                tip.c(ContextCompat.getColor(context, R.color.color_blue));
                tip.d();
                // Kept so that onInvisible and onDestroy can dismiss it.
                tipView = tip;
            });
        }
    }

    /**
     * Runs on the Timer thread and loops for as long as the player reports playing. When the
     * position passes the next slide's start, it pauses the audio and asks the handler to advance.
     * Example: with start times [0, 5000, 12000] and currentPage 1, at position 5001 it pauses and
     * posts WHAT_UPDATE_VIEW. The pager then moves to slide 1, and onPageSelected sets currentPage
     * to 2 and, because autoPaged is set, resumes playback.
     */
    class ProgressTask extends TimerTask {
        @Override
        public void run() {
            try {
                while (AudioPlayer.isPlaying()) {
                    // When currentPage is past the last slide, no boundary remains and the loop
                    // only checks the playing state.
                    if (currentPage < pageStartTimes.size()
                            && AudioPlayer.getCurrentPosition() > pageStartTimes.get(currentPage)) {
                        AudioPlayer.pause();
                        // Tells onPageSelected that this page change came from the audio, so it
                        // resumes playback instead of seeking.
                        autoPaged = true;
                        handler.sendEmptyMessage(WHAT_UPDATE_VIEW);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startPlayback() {
        // Stops the task left from an earlier playback before the new audio loads.
        cancelTimers();
        if (null != binding.bottomBar) {
            binding.bottomBar.showLoadingAnim(true);
        }
        AudioPlayer.playUrl(topic.getVoiceUrl(), new AudioPlayer.PlayerListener() {
            @Override
            public void onPrepared2() {
                audioReady = true;
                binding.bottomBar.showLoadingAnim(false);
                // Applies the speed that updateSpeedLabel loaded.
                AudioPlayer.setSpeed(Float.parseFloat(speedOptions[speedIndex]));
                if (timer == null) {
                    timer = new Timer();
                }
                progressTask = new ProgressTask();
                // The first check runs after 100 ms, then every 200 ms.
                timer.schedule(progressTask, 100, 200);
                startPptWave();
            }

            @Override
            public void onComplete() {
                // A completion before preparation is ignored. Otherwise the study state refresh is
                // posted one second later.
                if (audioReady) {
                    handler.sendEmptyMessageDelayed(WHAT_NEW_VIEW, 1000);
                    binding.bottomBar.animateToPause();
                }
            }

            @Override
            public void onError2(int extra) {
                // prepare() in bindBottomBar reads this flag to restart playback.
                needRestart = true;
                audioReady = false;
                binding.bottomBar.setMiddleRetry();
            }
        });
    }

    private void startPptWave() {
        AudioPlayer.play();
        binding.bottomBar.setMiddleRes(true);
        binding.bottomBar.startWaveAnimation();
    }

    private void updateSpeedLabel() {
        if (getActivity() != null && speedOptions != null) {
            // The default index 1 maps to "1.0". The label is the speed_suffix string formatted
            // with that option.
            speedIndex = CourseDetailActivity.cachePrefs.getInt(SPEED_KEY, 1);
            binding.bottomBar.setLeftText(String.format(getString(R.string.speed_suffix), speedOptions[speedIndex]));
        }
        // This reset sits outside the null check, so the next boundary is slide 1 even when
        // speedOptions is missing.
        currentPage = 1;
    }

    @Override public int getLayoutId() {
        return R.layout.course_fragment_ppt;
    }

    private void setupPptPager() {
        CommonUtils.setWidthByScreen(binding.container, 0, 1.22f);
        if (pages != null && pages.size() > 0) {
            // The indicator is hidden when there is only one slide.
            binding.magicIndicator.setVisibility(pptItems.size() > 1 ? View.VISIBLE : View.GONE);
            binding.viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pptItems.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    return view == o;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    View pager = View.inflate(getContext(), R.layout.item_image, null);
                    ImageView image = pager.findViewById(me.alnerix.imaging.R.id.image);
                    CoursePptClickBean bean = pptItems.get(position);

                    loadPageImage(image, bean);

                    // A failed load leaves canClick true, so a tap retries the load. After a
                    // success canClick is false and taps do nothing.
                    image.setOnClickListener(v -> {
                        if (bean != null && bean.isCanClick() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> loadPageImage(image, bean));
                        }
                    });

                    image.setOnLongClickListener(v -> {
                        // Acts only when getPosition() is 0 and this slide's image loaded. The
                        // image file is then fetched through Glide into a PptTarget.
                        if (getPosition() != 0) return false;
                        if (bean == null || !bean.isSuccess()) return false;
                        com.bumptech.glide.RequestBuilder<File> builder = com.bumptech.glide.Glide.with(context).asFile();
                        builder.load(bean.getUrl());
                        builder.into(new PptTarget(PptFragment.this));
                        return true;
                    });

                    // The page view is its own key, which matches the identity check in
                    // isViewFromObject.
                    container.addView(pager);
                    return pager;
                }

                private void loadPageImage(ImageView image, CoursePptClickBean bean) {
                    if (getActivity() == null) return;
                    ImageLoader.loadWithCallback(R.mipmap.default_image, R.mipmap.feedback_fail, getActivity(), bean.getUrl(), image, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            bean.setCanClick(false);
                            bean.setSuccess(true);
                        }

                        @Override
                        public void onFailure() {
                            bean.setCanClick(true);
                        }
                    });
                }
            });
        }

        // The navigator and the listeners are installed even when no adapter was set.
        MagicIndicator magicIndicator = binding.magicIndicator;
        magicIndicator.setNavigator(CommonNavigatorFactory.createNavigator(getContext(), pptItems.size()));
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);

        ViewPager.PageTransformer tran = new cn.bingoogolapple.bgabanner.transformer.AlphaPageTransformer(0.95f);
        binding.viewPager.setPageTransformer(true, tran);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses the audio and the wave, and settling resumes both.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        AudioPlayer.play();
                        binding.bottomBar.startWaveAnimation();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        AudioPlayer.pause();
                        binding.bottomBar.stopWaveAnimation();
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the next slide's index for ProgressTask.
                currentPage = position + 1;
                // A change driven by the audio only resumes playback. A change by the user seeks
                // to the selected slide's start plus 1 ms, so selecting slide 2 with start 12000
                // seeks to 12001.
                if (autoPaged) {
                    autoPaged = false;
                    AudioPlayer.play();
                } else {
                    if (position < pageStartTimes.size()) {
                        AudioPlayer.seekTo(pageStartTimes.get(position) + 1);
                    }
                }
                // The play icon is set only once the audio has been prepared.
                if (audioReady) {
                    binding.bottomBar.setMiddleRes(R.mipmap.icon_play2);
                }
            }
        });
    }

    void openImageEditor(@NonNull File image) {
        // Nothing happens when the host activity is no longer alive.
        if (!CommonUtils.isActivityAlive(getActivity())) return;

        resumeCourseTimer();
        // Makes onResume call pauseCourseTimer once the editor returns.
        resumePending = true;
        // The output file is named by the current millisecond inside the cache's edit folder.
        String outPath = CacheDirUtils.getCacheDirPath() + "edit/" + System.currentTimeMillis() + ".png";
        IMGEditActivity.start(getContext(), Uri.fromFile(image), outPath);
        getActivity().overridePendingTransition(me.alnerix.imaging.R.anim.animation_bottom_to_top, 0);
    }

    @Override
    public void onPopupViewReady(View view, int layoutResId) {
        // Only the speed popup's view is wired here.
        if (view == speedPopupView) {
            TickSeekBar speedBar = view.findViewById(R.id.speed);
            speedBar.setOnSeekChangeListener(new com.warkiz.tickseekbar.d() {
                @Override
                public void a(com.warkiz.tickseekbar.e params) {
                    // The seek bar's progress value is used directly as the speed index. A value
                    // outside speedOptions changes nothing.
                    speedIndex = params.progress;
                    if (speedOptions != null && speedIndex < speedOptions.length) {
                        if (getContext() == null) return;
                        binding.bottomBar.setLeftText(String.format(getString(R.string.speed_suffix), speedOptions[speedIndex]));
                        // The label updates in every case, but the speed is only persisted and
                        // applied when the host is CourseDetailActivity.
                        if (getActivity() instanceof CourseDetailActivity) {
                            CourseDetailActivity.cachePrefs.put(SPEED_KEY, params.progress);
                            AudioPlayer.setSpeed(Float.parseFloat(speedOptions[speedIndex]));
                        }
                    }
                }

                @Override
                public void a(TickSeekBar seekBar) {
                }

                @Override
                public void b(TickSeekBar seekBar) {
                }
            });
            // OK only dismisses the popup, because changes take effect while sliding.
            view.findViewById(R.id.ok).setOnClickListener(v -> {
                if (speedPopup != null) {
                    speedPopup.dismiss();
                }
            });
        }
    }
}
