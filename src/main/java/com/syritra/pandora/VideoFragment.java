/*
 * Shows one course topic's video inside the course detail screen, with an optional list for
 * choosing subtitles. initView resolves the topic, works out the video and subtitle URLs and
 * starts caching the video. onVisible builds the subtitle list, schedules playback and wires the
 * bottom bar; onInvisible and onDestroyView cancel pending work and release all players. Playback
 * runs through the handler: PLAY starts the player, and REQUEST, queued after a remote PLAY on a
 * replaceable route and removed by s(), releases it and queues PARSE. PARSE rewrites the host and
 * queues PLAY again, or falls into the failure path q().
 */
package com.syritra.pandora;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.syritra.pandora.base.BaseBindingFragment;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.HostRouteManager;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.subtitle.SubtitleController;
import com.syritra.pandora.utils.subtitle.SubtitleListener;
import com.syritra.pandora.utils.timer.TimerManager;
import com.syritra.pandora.utils.widget.TemplateAction;
import com.syritra.pandora.utils.widget.flowlayout.FlowLayoutManager;
import com.syritra.pandora.utils.widget.flowlayout.UniformItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoFragment extends BaseBindingFragment<VideoListBinding> implements cn.jzvd.b, SubtitleListener {
    private static final int PLAY = 201;
    private static final int PARSE = 202;
    /**
     * 10s不成功再请求
     */
    private static final int REQUEST = 203;
    /**
     * Reset on every onVisible, so the most recently shown fragment can be reached statically
     * without keeping it from being collected.
     */
    public static WeakReference<VideoFragment> instanceRef;
    /**
     * 学习界面：视频是否不在播放状态
     */
    public static boolean videoNotPlaying;
    /**
     * URL the player is set up with unless a cached copy is used; host rewrites replace it.
     */
    private String videoUrl;
    /**
     * Unrewritten URL saved by parseSubtitleTypes, so setupVideo and q() rewrite from the source
     * URL rather than from an earlier rewrite.
     */
    private String originalVideoUrl;
    private String subtitleUrl;
    private String videoPoster;
    private boolean hasSubtitle;
    private CourseDetailActivity activity;
    private List<CourseDetailBean.TopicsBean.SubtitleTypeBean> subtitleTypes;
    private SubtitleController subtitleController;
    private boolean subtitleEnabled;
    private CourseDetailBean.TopicsBean topic;
    /**
     * Keeps onVisible from adding another spacing decoration each time it rebuilds the list.
     */
    private boolean flowDecorationAdded;

    public VideoFragment() {
        // Starts as an empty bean so topic is never null before initView replaces it.
        topic = new CourseDetailBean.TopicsBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_video;
    }

    /**
     * Runs on every onVisible. It builds a fresh layout manager and adapter each time, but adds
     * the decoration only once.
     */
    private void initSubtitleList() {
        if (hasSubtitle && CommonUtils.isNotEmpty(subtitleTypes)) {
            FlowLayoutManager layoutManager = new FlowLayoutManager();
            binding.recyclerView.setLayoutManager(layoutManager);
            if (!flowDecorationAdded) {
                flowDecorationAdded = true;
                binding.recyclerView.addItemDecoration(new UniformItemDecoration(10));
            }
            SubtitleAdapter adapter = new SubtitleAdapter();
            binding.recyclerView.setAdapter(adapter);
            // A null animator means the full rebinds triggered by notifyDataSetChanged are not
            // animated.
            binding.recyclerView.setItemAnimator(null);
        }
    }

    /**
     * Needs a non-empty videoUrl from parseSubtitleTypes. Without a downloaded copy, it swaps in a
     * host-rewritten copy of the original URL and checks it again. Only then does it show the
     * player and queue PLAY after 200 ms.
     */
    private void setupVideo() {
        if (binding.videoPlayer != null && topic != null && !TextUtils.isEmpty(videoUrl)) {
            if (!localVideoAvailable)
                videoUrl = HostRouteManager.replaceHost(originalVideoUrl);
            if (!TextUtils.isEmpty(videoUrl)) {
                binding.videoPlayer.setVisibility(View.VISIBLE);
                Logger2.log("视频地址", "--" + videoUrl + "--");
                binding.videoPlayer.setListener(this);
                handler.sendEmptyMessageDelayed(PLAY, 200);
            }
        }
    }

    /**
     * Set by the cache download callback; PLAY reads it to choose between the cached file and the
     * remote URL.
     */
    private boolean localVideoAvailable;
    @Override
    public void initView() {
        activity = (CourseDetailActivity) getActivity();
        // Topic setup runs only when the host activity exists, topicIndex is inside its topic list
        // and getTopic() returns a topic; otherwise topic keeps its earlier value.
        if (activity != null && this.topicIndex < activity.getTopics().size() && getTopic() != null) {
            topic = getTopic();
            if (topic == null)
                topic = activity.getTopics().get(this.topicIndex);
            if (visibleToUser)
                binding.bottomBar.setRightTextOver();
            this.topic.setDifficulty(0);
            binding.timeView.setText(getLessonId());
            binding.titleView.setText(topic.getVideoDesc());
            // Order matters: parseSubtitleTypes sets videoUrl, which initThumbnail and the cache
            // download both read.
            parseSubtitleTypes();
            initThumbnail();
            // Progress and errors are ignored, so on a failed download localVideoAvailable stays
            // false and playback uses the remote URL.
            CacheLoader.loadToCache(videoUrl, new DownloadListener() {
                @Override
                public void onSuccess(String packageId, String filePath) {
                    localVideoAvailable = true;
                }

                @Override
                public void onProgress(String packageId, int precent) {
                }

                @Override
                public void onError(String packageId, Exception exception) {

                }
            });
        }
    }

    /**
     * Uses the topic's poster image when there is one. Otherwise it grabs a frame from the video
     * on the IO scheduler and shows it on the main thread, skipping it if the activity is gone.
     */
    private void initThumbnail() {
        CommonUtils.setWidthByScreen(binding.videoPlayer, 25, 0.59f);
        binding.bottomBar.setLeftVisible(false);
        videoPoster = topic.getVideoPost();
        if (!TextUtils.isEmpty(videoPoster) && getActivity() != null)
            Glide.with(getActivity()).load(videoPoster).into(binding.videoPlayer.thumbImageView);
        else {
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                Bitmap bitmap = CommonUtils.getVideoFrame(videoUrl);
                // When no frame is available the stream neither emits nor completes, so the
                // thumbnail stays empty.
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                }
            }).compose(RxUtils.ioToMainTransformer())
                    .compose(bindUntilDestroy())
                    .subscribe(bitmap -> {
                        if (bitmap != null && getActivity() != null && !getActivity().isDestroyed())
                            Glide.with(getActivity()).load(bitmap).into(binding.videoPlayer.thumbImageView);
                    }, e -> {
                    });
        }
    }

    private void initBottomBar() {
        binding.bottomBar.setBottomBarListener(new TemplateAction() {
            @Override
            public void prepare() {
                // While the player has no data source yet, the button starts playback through PLAY
                // instead of toggling it.
                if (binding.videoPlayer.dataSourceObjects == null || binding.videoPlayer.dataSourceObjects.length == 0) {
                    handler.sendEmptyMessageDelayed(PLAY, 200);
                    return;
                }
                // State 3 is the one updatePlayState treats as playing; here resumeCourseTimer
                // pauses the video through goOnPlayOnPause. State 6, set by r() and q(), replays
                // through PLAY. Any other state resumes through pauseCourseTimer.
                if (binding.videoPlayer.currentState == 3) {
                    resumeCourseTimer();
                } else if (binding.videoPlayer.currentState == 6) {
                    handler.sendEmptyMessageDelayed(PLAY, 200);
                } else {
                    pauseCourseTimer();
                }
            }

            @Override
            public void doWork() {
                goNextTopic();
            }
        });
    }

    /**
     * Outside subtitle mode the topic's own video URL is used. In subtitle mode each entry gets a
     * display title, the "none" entry supplies the video URL and the default entry supplies
     * subtitleUrl. With no "none" entry, videoUrl keeps whatever it held before.
     */
    private void parseSubtitleTypes() {
        if (TextUtils.isEmpty(topic.getVideoType()) || !"subtitle".equals(topic.getVideoType())) {
            hasSubtitle = false;
            binding.contentContainer.setVisibility(View.GONE);
            videoUrl = topic.getVideoUrl();
        } else {
            hasSubtitle = true;
            binding.contentContainer.setVisibility(View.VISIBLE);
            subtitleTypes = topic.getSubtitleType();
            if (CommonUtils.isNotEmpty(subtitleTypes)) {
                for (CourseDetailBean.TopicsBean.SubtitleTypeBean subtitleType : subtitleTypes) {
                    switch (subtitleType.getTypeName()) {
                        case "eng":
                            subtitleType.setTitleName(getString(R.string.subtitle_eng));
                            break;
                        case "chs":
                            subtitleType.setTitleName(getString(R.string.subtitle_chs));
                            break;
                        case "ch-en":
                            subtitleType.setTitleName(getString(R.string.subtitle_ch_eng));
                            break;
                        case "none":
                            subtitleType.setTitleName(getString(R.string.subtitle_none));
                            videoUrl = subtitleType.getVideoUrlX();
                            break;
                    }
                    if (subtitleType.isIsDefault()) {
                        subtitleUrl = subtitleType.getSubtitleUrl();
                    }
                }
            }
        }
        // Saved after both branches so later host rewrites in setupVideo and q() start from this
        // URL.
        originalVideoUrl = videoUrl;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Drops every queued PLAY, REQUEST and PARSE, so no playback or retry starts after the
        // page is hidden.
        handler.removeMessages(PLAY);
        handler.removeMessages(REQUEST);
        handler.removeMessages(PARSE);
        binding.bottomBar.setMiddleRes(false);
        binding.bottomBar.destroy();
        if (binding.videoPlayer != null) {
            binding.videoPlayer.setTvSubtitle("");
            binding.videoPlayer.setListener(null);
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Any exception during setup is printed and swallowed, which can leave the page partly set
        // up.
        try {
            instanceRef = new WeakReference<>(this);
            TimerManager.getInstance().setVideoShowing(true);
            AudioPlayer.stop();
            initSubtitleList();
            setupVideo();
            initBottomBar();
            if (visibleToUser)
                activity.showFirstEndTip(false, binding.bottomBar, binding.bottomBar.getRightViewHeight());
            StudyTracker.trackState("STUDY_RECORD", "Video_Enter", new TrackLearnBean(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the current video through JZVideoPlayer.goOnPlayOnResume and animates the bar to
     * play; resumeCourseTimer below does the reverse.
     */
    @Override
    protected void pauseCourseTimer() {
        JZVideoPlayer.goOnPlayOnResume();
        binding.bottomBar.animateToPlay();
    }

    @Override
    protected void resumeCourseTimer() {
        JZVideoPlayer.goOnPlayOnPause();
        binding.bottomBar.animateToPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("video:: onPause()");
        // Records whether the video was playing at the moment the fragment paused.
        updatePlayState();
        Logger2.log("video:: onPause()111");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding.videoPlayer != null)
            binding.videoPlayer.setListener(null);
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Refreshes videoNotPlaying from the player state and returns it; the result is true when
     * there is no binding or player.
     */
    public boolean releaseTimer() {
        updatePlayState();
        return videoNotPlaying;
    }

    private void updatePlayState() {
        if (binding == null || binding.videoPlayer == null) {
            videoNotPlaying = true;
        } else {
            int state = binding.videoPlayer.currentState;
            Logger2.log("TimerManager", "video state -> " + state);
            // Only state 3 counts as playing; every other state, including 6, sets the flag.
            videoNotPlaying = state != 3;
        }
    }

    /**
     * Works as a pair through timerPaused. When playback stops while the player is in state 3, it
     * pauses the video and sets the flag. On the next playing report, it resumes only if this
     * method was the one that paused it.
     */
    @Override
    protected void onPlayStateChanged(boolean isPlaying) {
        if (isPlaying) {
            if (timerPaused) {
                timerPaused = false;
                pauseCourseTimer();
            }
        } else if (binding.videoPlayer.currentState == 3) {
            timerPaused = true;
            resumeCourseTimer();
        }
    }

    @Override
    public void e(boolean isPlaying) {
        if (isPlaying)
            binding.bottomBar.animateToPlay();
        else
            binding.bottomBar.animateToPause();
        startTimer();
        Logger2.log("视频点击暂停、开始");
    }

    @Override
    public void d(boolean noProgress) {
        if (!noProgress)
            startTimer();
        else
            stopTimer();
    }

    @Override
    public void s() {
        handler.removeMessages(REQUEST);
        stopTimer();
        Logger2.log("视频播放开始");
    }

    @Override
    public void r() {
        binding.bottomBar.animateToPause();
        binding.videoPlayer.currentState = 6;
        startTimer();
    }

    @Override
    public void q() {
        if (getActivity() != null) {
            Logger2.log("video：加载失败了");

            HostRouteManager.getRouteConfig().setTryTime(0);
            videoUrl = HostRouteManager.replaceHost(originalVideoUrl);
            binding.videoPlayer.currentState = 6;
            binding.bottomBar.setMiddleRetry();
            binding.avatarView.setVisibility(View.VISIBLE);
            binding.avatarView.setOnClickListener(v -> {
                JZVideoPlayer.releaseAllVideos();
                handler.sendEmptyMessageDelayed(PLAY, 200);
            });
            StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean("asr/scoreext", "-10000", getString(R.string.scoreExt_error)));
            pauseTimer();
        }
    }

    @Override
    public void onResult(boolean enabled, String language) {
        subtitleEnabled = enabled;
    }

    @Override
    public void onText(String text) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (subtitleEnabled && text != null && text.length() > 0) {
                    if (cn.jzvd.h.b() != null)
                        cn.jzvd.h.b().setTvSubtitle(text);
                } else {
                    if (cn.jzvd.h.b() != null)
                        cn.jzvd.h.b().setTvSubtitle("");
                }
            });
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs the fragment.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY:
                    // The cached path is used only when the download succeeded and the cache still
                    // returns a path for this URL.
                    if(localVideoAvailable && CommonUtils.getCachedFilePath(videoUrl) != null)
                        binding.videoPlayer.setUp(CommonUtils.getCachedFilePath(videoUrl), 0, "");
                    else {
                        binding.videoPlayer.setUp(videoUrl, 0, "");
                        Logger2.log("video: " + videoUrl);
                        // Only remote playback on a replaceable route arms the fallback. If s()
                        // has not removed REQUEST within 10000 ms, it fires. For example: PLAY at
                        // 0 s, REQUEST at 10 s, PARSE at 10.2 s, then PLAY at 10.4 s with the
                        // rewritten host.
                        if (HostRouteManager.getRouteConfig().isReplaceable()) {
                            replaceable = true;
                            handler.sendEmptyMessageDelayed(REQUEST, 10000);
                        }
                    }
                    binding.avatarView.setVisibility(View.GONE);
                    binding.bottomBar.animateToPlay();
                    binding.videoPlayer.startVideo();
                    // In subtitle mode a new subtitle controller is created on every play.
                    if (hasSubtitle)
                        isStudyBlocked();
                    break;
                case PARSE:
                    // Rewrites the current videoUrl, so each round builds on the previous rewrite
                    // rather than on originalVideoUrl.
                    videoUrl = HostRouteManager.replaceHost(videoUrl);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        handler.sendEmptyMessageDelayed(PLAY, 200);
                        StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(videoUrl, "", CommonUtils.getStringById(R.string.host_error)));
                    } else {
                        // With no rewritten URL, the player is pointed at a fixed URL, the route
                        // try count is reset and the failure path q() runs.
                        binding.videoPlayer.setUp("https://media-cdn.example/30632364220-459807.mp4", 0, "");
                        HostRouteManager.getRouteConfig().setTryTime(0);
                        q();
                    }
                    break;
                case REQUEST:
                    // Releases the stalled player before another host is tried.
                    JZVideoPlayer.releaseAllVideos();
                    handler.sendEmptyMessageDelayed(PARSE, 200);
                    break;
            }
        }
    };

    private boolean replaceable;

    /**
     * Starts subtitles only for a subtitleUrl beginning with "http". It creates a new
     * SubtitleController that reports back to this fragment and registers it on h.b() when that is
     * non-null. Then it calls the controller's a().
     */
    private void isStudyBlocked() {
        if (getActivity() != null && !TextUtils.isEmpty(subtitleUrl) && subtitleUrl.startsWith("http")) {
            subtitleController = new SubtitleController(getActivity(), subtitleUrl, this);
            if (cn.jzvd.h.b() != null)
                cn.jzvd.h.b().setiPlayStateJZ(subtitleController);
            subtitleController.a();
        }
    }

    class SubtitleViewHolder extends RecyclerView.ViewHolder {

        private final SubtitleItemBinding binding;

        SubtitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the item layout once so onBindViewHolder can reach its title and background
            // views.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Reads subtitleTypes directly; it is attached only after initSubtitleList has checked that
     * list is non-empty.
     */
    class SubtitleAdapter extends RecyclerView.Adapter<SubtitleViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull SubtitleViewHolder holder, int position) {
            holder.binding.title.setText(subtitleTypes.get(position).getTitleName());
            // The default entry is drawn highlighted and every other entry plain.
            if (subtitleTypes.get(position).isIsDefault()) {
                holder.binding.title.setTextColor(getResources().getColor(R.color.orange));
                holder.binding.background.setBackground(getResources().getDrawable(R.drawable.subtitle_bg));
            } else {
                holder.binding.background.setBackground(getResources().getDrawable(R.drawable.subtitle_unselect_bg));
                holder.binding.title.setTextColor(getResources().getColor(R.color.brown_deep));
            }
            // A tap makes this entry the only default and tells the controller to show subtitles
            // unless the entry is "none". It then switches subtitleUrl, redraws the list and, in
            // subtitle mode, restarts subtitles.
            holder.itemView.setOnClickListener(view -> {
                for (CourseDetailBean.TopicsBean.SubtitleTypeBean bean : subtitleTypes)
                    bean.setIsDefault(false);
                subtitleTypes.get(position).setIsDefault(true);
                if (subtitleController != null && subtitleTypes.get(position).getTypeName() != null)
                    subtitleController.notifyVisibility(!"none".equals(subtitleTypes.get(position).getTypeName()));
                subtitleUrl = subtitleTypes.get(position).getSubtitleUrl();
                notifyDataSetChanged();
                if (hasSubtitle)
                    isStudyBlocked();
            });
        }

        @Override
        public int getItemCount() {
            return subtitleTypes.size();
        }

        @NonNull
        @Override
        public SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            return new SubtitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.course_video_subtitle_tiem, viewGroup, false));
        }
    }
}
