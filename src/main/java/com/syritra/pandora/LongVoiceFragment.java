/*
 * Plays a topic's long audio track while showing its items in a list, and keeps the seek bar, time
 * labels and scroll position in step with playback. On becoming visible it loads the saved speed
 * and text size, shows the items and starts playback. A main-thread handler then polls the player
 * position every 400 ms and scrolls to the subtitle whose start time has passed. Dragging the seek
 * bar stops polling and records a target, so a seek that lands far off is retried. Speed and
 * text-size popups slide the control bar away, apply changes live and save them to userInfo.
 */
package com.syritra.pandora;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.adapter.CourseDetailHolders;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

public class LongVoiceFragment extends BaseBindingFragment<VoiceBarRecyclerBinding>
        implements CommonPopupWindow.OnPopupViewListener {
    /**
     * Set in initView from the host activity. Most uses check it for null first.
     */
    private CourseDetailActivity courseActivity;

    /**
     * The topic's datums plus one trailing padding item. Positions here match startTimes and the
     * list's adapter positions.
     */
    private List<CourseDetailBean.TopicsBean.DatumBean> datums = new ArrayList<>();
    private CommonPopupWindow popupWindow;
    /**
     * speedIndex indexes speeds and textSizeIndex indexes TEXT_SIZES. Both are used without bounds
     * checks, so they must stay within 0..3.
     */
    private int speedIndex = 0;
    private float[] speeds = new float[]{1.0f, 1.2f, 1.5f, 2.0f};
    /**
     * The default text-size index 1 selects 15.
     */
    private int textSizeIndex = 1;
    private int[] TEXT_SIZES = new int[]{12, 15, 18, 21};

    private long currentTime = 0;//当前播放进度
    private long duration = 0;//总时长
    /**
     * List position last scrolled to for playback. updateScroll starts its timer-driven search
     * here and skips a scroll when the result is unchanged.
     */
    private int scrollIndex = 0;

    private CourseDetailBean.TopicsBean topic;
    private boolean hasError = false;

    /**
     * Subtitle start time per list position, or 0 for other items, which updateScroll skips.
     */
    private List<Integer> startTimes = new ArrayList<>();
    /**
     * Set when CommonUtils.scrollToPosition calls back. The scroll listener then repeats the
     * scroll to scrollIndex once the list is idle, and clears the flag.
     */
    private boolean scrollPending = false;

    /**
     * Target in ms of the last user seek. It is kept until a seek completes within 5 s of it, and
     * 0 means no check is pending.
     */
    private long lastSeekTime = 0;
    /**
     * True while the user drags the progress bar. A seek that completes during the drag leaves the
     * player paused.
     */
    private boolean seeking = false;

    /**
     * Message 0 polls the player every 400 ms on the main thread and schedules itself again;
     * pauseCourseTimer starts this loop and resumeCourseTimer, stopProgressUpdates and view teardown stop it.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                currentTime = AudioPlayer.getCurrentPosition();
                updateProgress();
                binding.voiceBar.setLeftTime(currentTime);
                progressHandler.sendEmptyMessageDelayed(0, 400);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued polls so no message runs against the binding after the view is gone.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Clears progress so the next visit starts from zero. onVisible stops the player again
        // before replaying.
        currentTime = 0;
        duration = 0;
        binding.voiceBar.reset();
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (null != courseActivity) {
            StudyTracker.trackState("STUDY_RECORD", "LongVoice_Enter", new TrackLearnBean(courseActivity));
            courseActivity.onNextTopic();
            // Posted so the tip runs after layout, when getRightViewHeight returns a measured
            // height.
            if (visibleToUser) {
                binding.voiceBar.post(() -> courseActivity.showFirstEndTip(false, binding.voiceBar, binding.voiceBar.getRightViewHeight()));
            }
        }
        loadSettings();
        binding.recyclerView.setData((List) datums);
        // Stops any earlier track before this topic's URL is played.
        AudioPlayer.stop();
        startPlayback();

    }


    @Override
    protected int getLayoutId() {
        return 2131492947;
    }

    @Override
    public boolean isTimerEnabled() {
        return false;
    }

    @Override
    public void initView() {
        courseActivity = (CourseDetailActivity) getActivity();
        // Items are filled only when the host exists, topicIndex lies inside its topic list and
        // getTopic() returns a topic. Otherwise topic stays null, the list stays empty and
        // startPlayback returns at once.
        if (null != courseActivity && topicIndex < courseActivity.getTopics().size() && getTopic() != null) {
            if(visibleToUser)
                binding.voiceBar.setRightTextOver();
            topic = getTopic();
            if (null == topic) {
                topic = courseActivity.getTopics().get(topicIndex);
            }
            datums.addAll(topic.getDatum());
            CourseDetailBean.TopicsBean.DatumBean bElement = new CourseDetailBean.TopicsBean.DatumBean();
            bElement.setType("padding");
            // The trailing padding item is rendered by BlankTopicHolder as the last row.
            datums.add(bElement);
        }
        bindClickListeners();
        initRecycler();
        // Must follow filling datums so startTimes has exactly one entry per list position.
        buildStartTimes();
    }

    /**
     * Builds one entry per datum, e.g. title, subTitle at 3000, text, subTitle at 9000, padding
     * gives [0, 3000, 0, 9000, 0].
     */
    private void buildStartTimes() {
        startTimes.clear();
        for (CourseDetailBean.TopicsBean.DatumBean datum : datums) {
            if (TextUtils.equals(datum.getType(), "subTitle")) {
                startTimes.add(datum.getStartTime());
            } else {
                startTimes.add(0);
            }
        }
    }

    private void initRecycler() {
        // Chooses a holder from the datum type at each position: title, subTitle, text, image or
        // padding. matches reads datums by position, so datums must match the data handed to the
        // list.
        binding.recyclerView.init(new OneItemType() {
                                      @Override
                                      public OneViewHolder createHolder(ViewGroup parent) {
                                          return new CourseDetailHolders.AltTextTopicHolder(parent);
                                      }

                                      @Override
                                      public boolean matches(int position, Object data) {
                                          return TextUtils.equals(datums.get(position).getType(), "title");
                                      }
                                  },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new CourseDetailHolders.TextTopicHolder(parent);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return TextUtils.equals(datums.get(position).getType(), "subTitle");
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new CourseDetailHolders.HtmlTopicHolder(parent);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return TextUtils.equals(datums.get(position).getType(), "text");
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new CourseDetailHolders.ImageTopicHolder(parent);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return TextUtils.equals(datums.get(position).getType(), "image");
                    }
                },
                new OneItemType() {
                    @Override
                    public OneViewHolder createHolder(ViewGroup parent) {
                        return new CourseDetailHolders.BlankTopicHolder(parent);
                    }

                    @Override
                    public boolean matches(int position, Object data) {
                        return TextUtils.equals(datums.get(position).getType(), "padding");
                    }
                }
        );
        binding.recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finishes a scroll that CommonUtils.scrollToPosition deferred, once any running
                // scroll has settled.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    CommonUtils.scrollToPosition(recyclerView, scrollIndex, null);
                }
            }
        });

    }

    private void bindClickListeners() {
        // After an error the button replays from the URL. Otherwise it switches timer state based
        // on whether audio is playing.
        binding.voiceBar.setVoiceClickListener(v -> {
            if (hasError) {
                hasError = false;
                startPlayback();
                return;
            }
            if (AudioPlayer.isPlaying()) {
                resumeCourseTimer();
            } else {
                pauseCourseTimer();
            }
        });
        binding.voiceBar.setLocationClickListener(v -> {
            // Passing false searches startTimes from the top, so the list jumps to the item for
            // currentTime even when it lies behind the last position.
            updateScroll(false);
            startTimer();
        });
        binding.voiceBar.setTextSizeClickListener(v -> {
            // The control bar slides down first, and the popup opens when that animation ends.
            animateControlBarOut(() -> showTextSizePopup());
            startTimer();
        });
        binding.voiceBar.setSpeedClickListener(v -> {
            animateControlBarOut(() -> showSpeedPopup());
            startTimer();

        });
        binding.voiceBar.setNextClickListener(v -> {
            courseActivity.onDoneClick();
            startTimer();
        });
        binding.voiceBar.getSeekBar().setOnSeekChangeListener(new OnSeekChangeListener() {
            private long seekTime = -1;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.fromUser && duration != 0) {
                    // Progress runs 0..100, e.g. 25 on a 200000 ms track gives 50000 ms. The label
                    // and list follow the thumb before any real seek happens.
                    seekTime = (long) (1f * seekParams.progress / 100 * duration);
                    currentTime = seekTime;
                    binding.voiceBar.setLeftTime(seekTime);
                    updateScroll(false);
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                // Polling stops and audio pauses while dragging, so the player position does not
                // overwrite the thumb.
                seeking = true;
                seekTime = -1;
                stopProgressUpdates();
                binding.voiceBar.setPauseState();
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                seeking = false;
                // seekTime stays -1 if no user change was reported or duration was 0, and then no
                // seek is issued. Otherwise the target is kept in lastSeekTime for the completion
                // check.
                if (seekTime != -1) {
                    AudioPlayer.seekTo(currentTime);
                    binding.voiceBar.showLoadingAnim(true);
                    lastSeekTime = seekTime;
                    Logger2.d("CourseLongVoiceFragment", "seekBar:onStopTrackingTouch():: seekTime -> " + seekTime);
                }
            }
        });
    }

    private void stopProgressUpdates() {
        // Only the progress loop and the audio stop here, and the bar's state is left to the
        // caller.
        progressHandler.removeMessages(0);
        AudioPlayer.pause();
    }

    private void updateProgress() {
        // Skipped until the player reports a duration, which also avoids dividing by zero. For
        // example, 30000 of 120000 ms gives progress 25.
        if (0 == duration) {
            return;
        }
        binding.voiceBar.getSeekBar().setProgress(currentTime * 100f / duration);
        updateScroll(true);
    }

    private void loadSettings() {
        // Defaults give speed 1.0x and text size 15. The static text size is set before the list
        // binds its holders.
        speedIndex = userInfo.getInt("course_voice_speed", 0);
        textSizeIndex = userInfo.getInt("course_voice_text_size", 1);
        CourseDetailHolders.textSize = TEXT_SIZES[textSizeIndex];
    }


    private void restoreControlBar() {
        // Undoes animateControlBarOut by moving the bar back in 150 ms. Clearing the listener
        // stops the earlier end callback from firing again.
        binding.voiceBar.animate().translationY(0).setDuration(150).setListener(null).start();          //恢复底部栏位置
    }

    private void showSpeedPopup() {
        // Only one popup is shown at a time, and a tap while one is open is ignored.
        if (null != (popupWindow) && popupWindow.isShowing()) {
            return;
        }
        View popupView = LayoutInflater.from(getActivity()).inflate(2131492999, null);
        ((TickSeekBar) popupView.findViewById(R.id.seekBar)).setProgress(speedIndex);
        CommonUtils.measureView(popupView);
        // Registering this fragment as view listener lets onPopupViewReady attach the seek
        // listener that applies speed changes.
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.5f)
                .setViewListener(this)
                .build();

        // The content starts 110 dp low and slides up in 200 ms. dismissWithAnimation slides it
        // back before closing.
        popupView.setTranslationY(DensityUtils.dpToPx(110));
        popupView.findViewById(R.id.btnSure).setOnClickListener(v -> {
            dismissWithAnimation(popupView);
        });
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // Closing the popup by any route brings the control bar back.
        popupWindow.setOnDismissListener(() -> restoreControlBar());
        popupView.animate().translationY(0).setDuration(200).start();
    }

    private void showTextSizePopup() {
        if (null != (popupWindow) && popupWindow.isShowing()) {
            return;
        }
        View popupView = LayoutInflater.from(getActivity()).inflate(2131493000, null);
        ((TickSeekBar) popupView.findViewById(R.id.seekBar)).setProgress(textSizeIndex);
        CommonUtils.measureView(popupView);
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.5f)
                .setViewListener(this)
                .build();

        popupView.setTranslationY(DensityUtils.dpToPx(110));
        popupView.findViewById(R.id.btnSure).setOnClickListener(v -> {
            dismissWithAnimation(popupView);
        });
        popupWindow.setOnDismissListener(() -> restoreControlBar());
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        popupView.animate().translationY(0).setDuration(200).start();
    }

    /**
     * Shows the loading state until the player reports preparation or an error.
     */
    private void startPlayback() {
        if (topic == null) {
            return;
        }
        binding.voiceBar.showLoadingAnim(true);
        AudioPlayer.playUrl(topic.getLongVoiceUrl(), new AudioPlayer.PlayerListener() {
            @Override
            public void onPrepared2() {
                Logger2.d("CourseLongVoiceFragment", "IjkMediaHelper:onPrepared()");
                binding.voiceBar.showLoadingAnim(false);
                // Speed is applied from the saved index once prepared. The duration read here
                // enables progress updates and seeking.
                AudioPlayer.setSpeed(speeds[speedIndex]);
                duration = AudioPlayer.getPlayer().getDuration();
                binding.voiceBar.setRightTime(duration);
                // pauseCourseTimer starts the progress loop and sets the bar's play state.
                pauseCourseTimer();
            }

            @Override
            public void onComplete() {
                resumeCourseTimer();
                // After 400 ms the study state is refreshed, but only if the activity is still
                // alive and still on this topic.
                progressHandler.postDelayed(() -> {
                    if (null != courseActivity && !courseActivity.isFinishing() && !courseActivity.isDestroyed() && courseActivity.getCurrentIndex() == topicIndex) {
                        refreshStudyState(false);
                    }

                }, 400);

            }

            @Override
            public void onError2(int what) {
                // The next tap on the play button retries the whole playback instead of toggling.
                hasError = true;
                binding.voiceBar.setMiddleRetry();
            }
        });
        AudioPlayer.getPlayer().setOnSeekCompleteListener(iMediaPlayer -> {
            Logger2.d("CourseLongVoiceFragment", "IjkMediaHelper:onSeekComplete() :: isPlaying -> "
                    + iMediaPlayer.isPlaying() + " currentPos ->" + iMediaPlayer.getCurrentPosition()
                    + " lastSeekTime -> " + lastSeekTime);
            // A seek completing while the user still drags leaves playback paused until the drag
            // ends.
            if (seeking) {
                iMediaPlayer.pause();
                Logger2.d("CourseLongVoiceFragment", "IjkMediaHelper:onSeekComplete() :: isSeeking -> true");
                return;
            }
            //判断是否拖到预期时间附近
            if (0 != lastSeekTime) {
                // A landing more than 5 s from the target repeats the seek, e.g. 42000 for a
                // target of 50000. Anything within 45000..55000 clears the target.
                if (iMediaPlayer.getCurrentPosition() < (lastSeekTime - 5000)
                        || iMediaPlayer.getCurrentPosition() > lastSeekTime + 5000) {
                    Logger2.d("CourseLongVoiceFragment", "IjkMediaHelper:onSeekComplete() :: 上一次未加载成功，需seek到 " + lastSeekTime);
                    AudioPlayer.seekTo(lastSeekTime);
                    return;
                }
                lastSeekTime = 0;
            }
            // Restarts the progress loop after an accepted seek.
            pauseCourseTimer();
        });
    }

    @Override
    protected void pauseCourseTimer() {
        super.pauseCourseTimer();
        // Sends the first poll at once. The handler then re-posts itself every 400 ms.
        progressHandler.sendEmptyMessage(0);
        binding.voiceBar.setState(true);
    }

    @Override
    protected void resumeCourseTimer() {
        super.resumeCourseTimer();
        // Removing message 0 also drops a poll already queued, which ends the loop.
        progressHandler.removeMessages(0);
        binding.voiceBar.setState(false);
    }

    private void dismissWithAnimation(View popupView) {
        popupView.animate().translationY(DensityUtils.dpToPx(110)).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The window closes only after the slide-out ends, and its dismiss listener then
                // restores the control bar.
                popupWindow.dismiss();
            }
        }).start();
    }


    /**
     * Finds the last subtitle whose start time is below currentTime. Timer calls resume from
     * scrollIndex because playback moves forward. User actions search from 0, so backward jumps
     * are found. Example: startTimes [0, 3000, 0, 9000, 0] with currentTime 5000 takes index 1
     * (3000 < 5000) and stops at index 3 (5000 <= 9000), so the target is 1. Before the first
     * subtitle the target stays at the starting index.
     */
    private void updateScroll(boolean fromTimer) {
        int i = fromTimer ? scrollIndex : 0;
        int target = i;
        for (; i < startTimes.size(); i++) {       //计算当前时间属于topic里datum的第几项
            int time = startTimes.get(i);
            if (time == 0) {
                continue;
            }
            if (currentTime <= time) {
                break;
            }
            target = i;
        }
        if (fromTimer && target == scrollIndex) {    //如果是定时刷新触发而且索引无变化，就不做滚动等操作
            return;
        }
        scrollIndex = target;
        Logger2.d("CourseLongVoiceFragment", "scrollToPosition : " + target);
        try {
            CommonUtils.scrollToPosition(binding.recyclerView.getRecyclerView(), target, () -> scrollPending = true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTimer();
    }

    /**
     * Slides the control bar 110 dp down in 150 ms, then runs onEnd if it is given.
     */
    private void animateControlBarOut(Runnable onEnd) {
        binding.voiceBar.animate().translationY(DensityUtils.dpToPx(110)).setDuration(150)
                .setListener(new AnimatorListenerAdapter() {
                                 @Override
                                 public void onAnimationEnd(Animator animation) {
                                     if (null != onEnd) {
                                         onEnd.run();
                                     }
                                 }
                             }
                ).start();
    }

    @Override
    public void onPopupViewReady(View view, int layoutResId) {
        // The popups are told apart by the id of their root view. Text size takes the thumb
        // position as its index, while speed takes progress. Each change applies at once and is
        // saved under the keys loadSettings reads.
        if (view.getId() == R.id.textTextSize) {
            ((TickSeekBar) view.findViewById(R.id.seekBar)).setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    Logger2.d("CourseLongVoiceFragment", "seekParams: progress -> " + seekParams.progress
                            + " thumbPosition -> " + seekParams.thumbPosition);
                    // notifyChange rebinds the list so holders pick up the new static text size.
                    textSizeIndex = seekParams.thumbPosition;
                    CourseDetailHolders.textSize = TEXT_SIZES[textSizeIndex];
                    binding.recyclerView.notifyChange();
                    userInfo.put("course_voice_text_size", textSizeIndex);
                }

                @Override
                public void onStartTrackingTouch(TickSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(TickSeekBar seekBar) {

                }
            });
        } else if (view.getId() == R.id.textSpeed) {
            ((TickSeekBar) view.findViewById(R.id.seekBar)).setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Speed changes take effect on the player during the drag, not only on
                    // release.
                    speedIndex = seekParams.progress;
                    AudioPlayer.setSpeed(speeds[speedIndex]);
                    userInfo.put("course_voice_speed", speedIndex);
                }

                @Override
                public void onStartTrackingTouch(TickSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(TickSeekBar seekBar) {

                }
            });
        }
    }
}
