/*
 * Plays one video from a Uri onto a TextureView's surface through a MediaPlayer that it creates
 * and replaces itself, and exposes that player to a MediaController. setVideoURI stores the uri
 * and calls openVideo, which only proceeds once the SurfaceListener has supplied the surface. Each
 * open releases the previous player, wires the listener objects to this view and starts
 * asynchronous preparation. currentState follows what the player has reached, while targetState
 * records what start or pause asked for. Playback calls check isInPlaybackState first and
 * otherwise do nothing or return defaults.
 */
package com.fenvaro.common.component.widgets.view;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import app.weather.tasks.BufferingListener;
import app.weather.tasks.CompletionListener;
import app.weather.tasks.ErrorListener;
import app.weather.tasks.InfoListener;
import app.weather.tasks.PreparedListener;
import app.weather.tasks.SurfaceListener;
import app.weather.tasks.VideoSizeListener;

import java.io.IOException;

/**
 * A VideoView drawn on a TextureView, so it can fade and overlap other views (the video
 * backgrounds of the main screen). States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 playback completed; targetState is the state the caller asked for.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    public Uri uri;
    public int currentState = 0;
    public int targetState = 0;
    public Surface surface;
    public MediaPlayer mediaPlayer;
    /**
     * A value of 0 means no session yet. Once obtained, the id is reused for every new player, so
     * it stays the same across reopenings.
     */
    public int audioSession;
    public int videoWidth;
    public int videoHeight;
    public MediaController mediaController;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public int currentBufferPercentage;
    public int seekWhenPrepared;
    /**
     * Nothing in this class sets these three flags, so they stay false unless assigned from
     * outside.
     */
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;
    public boolean shouldRequestAudioFocus = true;

    /**
     * Each listener is created once, holds this view and is attached to every new MediaPlayer in
     * openVideo.
     */
    public final VideoSizeListener sizeChangedListener = new VideoSizeListener(this);
    public final PreparedListener preparedListener = new PreparedListener(this);
    public final CompletionListener completionListener = new CompletionListener(this);
    public final InfoListener infoListener = new InfoListener(this);
    public final ErrorListener errorListener = new ErrorListener(this);
    public final BufferingListener bufferingListener = new BufferingListener(this);

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The surface arrives asynchronously through this listener; until it does, openVideo
        // returns without opening anything.
        setSurfaceTextureListener(new SurfaceListener(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the video's aspect ratio inside the space given.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Comparing cross products avoids division. For example, with a 1920 by 1080 video in
            // a 1080 by 1920 slot, 1920*1920 exceeds 1080*1080, so height becomes 1080*1080/1920 =
            // 607 by integer division and width stays 1080.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new uri drops any seek that was queued for the previous video.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        // Without a player, the controller is only stored; openVideo attaches it later through
        // attachMediaController.
        if (mediaController != null && mediaPlayer != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /**
     * Opens the player once both the uri and the surface are there; until then it waits (the
     * surface listener calls it again).
     */
    public void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        if (shouldRequestAudioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Calling release(false) keeps targetState, so a request made before the reopen is not
        // lost.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            // The first player's session id is remembered, and later players are put on that same
            // session.
            if (audioSession != 0) {
                mediaPlayer.setAudioSessionId(audioSession);
            } else {
                audioSession = mediaPlayer.getAudioSessionId();
            }
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            currentBufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, so the state here is only 1 (preparing); reaching the
            // prepared state is reported through preparedListener.
            mediaPlayer.prepareAsync();
            currentState = 1;
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            // On failure, both states become -1 and the error listener is called directly with the
            // current player. That player may still be null if creating it failed, since
            // release(false) cleared the field first.
            Log.w("TextureVideoView", "Unable to open content: " + uri, ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    /** Releases the player; with clearTargetState the requested state is reset too. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
            // Audio focus is given up only on this path, matching the request that openVideo made
            // when shouldRequestAudioFocus is set.
            if (shouldRequestAudioFocus) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    /**
     * Unlike release, this stops the player before releasing it and always resets targetState to
     * idle, so no earlier request stays pending.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    /** Reopens the video after the player was released (for example when the screen comes back). */
    public void resume() {
        // openVideo returns quietly while the uri or surface is missing, so calling this too early
        // has no effect.
        openVideo();
    }

    public boolean isInPlaybackState() {
        // True only for states 2 to 5 with a player present; the error, idle and preparing states
        // all count as not ready.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        // targetState is set even when the player is not ready, so the request outlives
        // preparation.
        targetState = 3;
    }

    @Override
    public void pause() {
        // Pausing a player that is not playing is skipped and leaves currentState unchanged,
        // though targetState still becomes 4.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    @Override
    public int getDuration() {
        // Outside a playback state, the duration is reported as -1 and the position as 0.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Before the player is ready, the position is kept in seekWhenPrepared instead of
            // being sent to the player.
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // openVideo resets the percentage to 0 for each new player, so a stale value from an
        // earlier video is not reported.
        return mediaPlayer != null ? currentBufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        // With no session yet, a throwaway player is created only to obtain an id. That id is
        // cached and then reused by openVideo for the real player.
        if (audioSession == 0) {
            MediaPlayer player = new MediaPlayer();
            audioSession = player.getAudioSessionId();
            player.release();
        }
        return audioSession;
    }
}
