package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Replaces JZVideoPlayer of the JiaoZi player copy the app used (cn.jzvd 6.x, modified; the served
 * AAR lacks the copy's listeners): a FrameLayout that plays one URL or file through
 * android.media.MediaPlayer on a TextureView, with a cover image (thumbImageView), a start/pause
 * button, a subtitle line and an optional back button. One player plays at a time; the statics
 * act on it. States as in the library: 0 normal, 1 preparing, 3 playing, 5 paused, 6 completed,
 * 7 error. Events go to the app's IStateJZ and IPlayStateJZ listeners.
 */
public class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    static final int STATE_NORMAL = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSE = 5;
    static final int STATE_AUTO_COMPLETE = 6;
    static final int STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MS = 300;

    static JZVideoPlayer current;

    public int currentState = -1;
    public Object[] dataSourceObjects;
    public ImageView thumbImageView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView startButton;
    private final ImageView backButton;
    private final TextView subtitleView;
    private MediaPlayer media;
    private Surface surface;
    private IStateJZ listener;
    private IPlayStateJZ playState;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (media != null && currentState == STATE_PLAYING) {
                if (playState != null) {
                    playState.onForward(media.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.WHITE);
        subtitleView.setShadowLayer(2, 1, 1, Color.BLACK);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setVisibility(GONE);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        int button = dp(48);
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> onStartClicked());
        addView(startButton, new LayoutParams(button, button, Gravity.CENTER));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickEvent(false);
            }
        });
        updateViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Releases the player that is playing now, if any, back to the normal state.
     */
    public static void releaseAllVideos() {
        JZVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.releaseMedia();
            player.setState(STATE_NORMAL);
        }
    }

    /**
     * This player has no full-screen or small-window mode to leave, so Back is never used here.
     */
    public static boolean backPress() {
        return false;
    }

    /**
     * Pauses the current player when it is playing.
     */
    public static void goOnPlayOnPause() {
        if (current != null && current.media != null && current.currentState == STATE_PLAYING) {
            current.media.pause();
            current.setState(STATE_PAUSE);
        }
    }

    /**
     * Resumes the current player when it is paused.
     */
    public static void goOnPlayOnResume() {
        if (current != null && current.media != null && current.currentState == STATE_PAUSE) {
            current.media.start();
            current.setState(STATE_PLAYING);
        }
    }

    /**
     * Sets the source (a URL or a file path) to play on startVideo. The screen mode and the other
     * arguments of the library are not used.
     */
    public void setUp(String url, int screen, Object... objects) {
        if (current == this) {
            releaseAllVideos();
        }
        dataSourceObjects = new Object[]{url};
        setState(STATE_NORMAL);
    }

    /**
     * Stops any other player and starts preparing this one's source; it plays once prepared.
     */
    public void startVideo() {
        if (dataSourceObjects == null || dataSourceObjects.length == 0) {
            return;
        }
        releaseAllVideos();
        current = this;
        media = new MediaPlayer();
        media.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
            if (listener != null) {
                listener.onPlayingListener();
            }
        });
        media.setOnCompletionListener(mp -> onAutoCompletion());
        media.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        setState(STATE_PREPARING);
        if (playState != null) {
            playState.onPreparing();
        }
        try {
            media.setDataSource(String.valueOf(dataSourceObjects[0]));
            if (surface != null) {
                media.setSurface(surface);
            }
            media.prepareAsync();
        } catch (Exception e) {
            MediaPlayer failed = media;
            handler.post(() -> {
                if (media == failed) {
                    onError();
                }
            });
        }
    }

    /**
     * Ends playback as if the video had played to its end: the cover shows again and the listener
     * hears onCompleteListener.
     */
    public void onAutoCompletion() {
        if (current == this) {
            current = null;
        }
        releaseMedia();
        setState(STATE_AUTO_COMPLETE);
        if (listener != null) {
            listener.onCompleteListener();
        }
    }

    private void onError() {
        if (current == this) {
            current = null;
        }
        releaseMedia();
        setState(STATE_ERROR);
        if (listener != null) {
            listener.onErrorListener();
        }
    }

    private void onStartClicked() {
        if (media != null && currentState == STATE_PLAYING) {
            media.pause();
            setState(STATE_PAUSE);
        } else if (media != null && currentState == STATE_PAUSE) {
            media.start();
            setState(STATE_PLAYING);
        } else if (currentState != STATE_PREPARING) {
            startVideo();
        } else {
            return;
        }
        if (listener != null) {
            listener.onStartPauseClick(currentState != STATE_PAUSE);
        }
    }

    public void setListener(IStateJZ listener) {
        this.listener = listener;
    }

    public void setiPlayStateJZ(IPlayStateJZ playState) {
        this.playState = playState;
    }

    /**
     * Shows one subtitle line over the video; an empty text hides it.
     */
    public void setTvSubtitle(String text) {
        subtitleView.setText(text);
        subtitleView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Shows the back button with this click action.
     */
    public void setBackButtonVisible(View.OnClickListener onBack) {
        backButton.setOnClickListener(onBack);
        backButton.setVisibility(VISIBLE);
    }

    private void releaseMedia() {
        handler.removeCallbacks(progressTick);
        if (media != null) {
            media.release();
            media = null;
        }
    }

    private void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTick);
        if (state == STATE_PLAYING) {
            handler.post(progressTick);
        }
        updateViews();
    }

    private void updateViews() {
        boolean showing = currentState == STATE_PLAYING || currentState == STATE_PAUSE;
        thumbImageView.setVisibility(showing ? GONE : VISIBLE);
        startButton.setVisibility(currentState == STATE_PREPARING ? GONE : VISIBLE);
        startButton.setImageResource(currentState == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (media != null) {
            media.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (media != null) {
            media.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
