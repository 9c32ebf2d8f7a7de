/*
 * Builds ExoPlayer renderers for a single progressive media URI. buildRenderers feeds one
 * ExtractorSampleSource, which reads through a DefaultUriDataSource with the given user agent,
 * into video, audio and text renderers. Each renderer reports events to the player on the player's
 * handler. The array then goes to player.setRenderers together with the bandwidth meter. All of
 * this happens synchronously inside the call, so cancel has nothing to stop.
 */
package com.syritra.pandora;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * A {@link ExoPlayerHolder.RendererBuilderCallback} for building renderers for progressive
 * streams through an {@link ExtractorSampleSource}.
 */
public class ExoRendererBuilder implements ExoPlayerHolder.RendererBuilderCallback {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExoRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(ExoPlayerHolder player) {
        // Memory is handed out in 64 KiB segments.
        DefaultAllocator allocator = new DefaultAllocator(65536);
        Handler mainHandler = player.getHandler();
        // Bandwidth samples are posted on the player's handler, with no listener attached.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, null);

        // Build the video and audio renderers.
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                userAgent);
        // The total buffer is 16777216 bytes, which is 256 segments of 65536 bytes. The player is
        // the event listener and 0 is the source id reported with its events.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                16777216, mainHandler, player, 0);

        // Allows 5000 ms of joining time and reports dropped frames to the player after 50 of
        // them.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                5000L, mainHandler, player, 50);
        // No DRM session manager is passed. Output goes to the music audio stream.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, mainHandler, player,
                AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);

        // Build the text renderer.
        TextTrackRenderer textRenderer = new TextTrackRenderer(sampleSource, player,
                mainHandler.getLooper());

        // Invoke the callback.
        TrackRenderer[] renderers = new TrackRenderer[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        // Slot 3 of the four-element array is left null.
        renderers[2] = textRenderer;
        player.setRenderers(renderers, bandwidthMeter);
    }

    @Override
    public void cancel() {
    }

}
