package ru.brilaro.android.controls;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video file with the platform MediaPlayer on a TextureView, scaled to fit inside the view.
 * The listener hears when the video is ready and when it ends.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType { CENTER_INSIDE }

    public enum State { UNINITIALIZED, PREPARED, PLAY, PAUSE, END }

    public interface Listener {
        void onPrepared();

        void onCompletion();
    }

    private MediaPlayer player;
    private Surface surface;
    private State state = State.UNINITIALIZED;
    private ScaleType scaleType = ScaleType.CENTER_INSIDE;
    private Listener listener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Releases the current video and prepares the new one; the listener's onPrepared follows.
     */
    public void setVideoUri(Context context, Uri uri) {
        release();
        player = new MediaPlayer();
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            state = State.PREPARED;
            updateTransform();
            if (listener != null) listener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            state = State.END;
            if (listener != null) listener.onCompletion();
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            // As the platform player does after an unhandled error, report the end, posted so a
            // listener that reloads on completion does not recurse.
            post(() -> {
                if (listener != null) listener.onCompletion();
            });
        }
    }

    /**
     * Starts or resumes a prepared video; before that it does nothing.
     */
    public void start() {
        if (player != null && state != State.UNINITIALIZED && state != State.PLAY) {
            player.start();
            state = State.PLAY;
        }
    }

    public void pause() {
        if (player != null && state == State.PLAY) {
            player.pause();
            state = State.PAUSE;
        }
    }

    public int getDuration() {
        return player != null && state != State.UNINITIALIZED ? player.getDuration() : 0;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = State.UNINITIALIZED;
    }

    private void updateTransform() {
        if (player == null || state == State.UNINITIALIZED) return;
        float videoWidth = player.getVideoWidth();
        float videoHeight = player.getVideoHeight();
        float width = getWidth();
        float height = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return;
        // CENTER_INSIDE: the whole frame fits the view with its own aspect ratio.
        float scale = Math.min(width / videoWidth, height / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2, height / 2);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) player.setSurface(surface);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) player.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
