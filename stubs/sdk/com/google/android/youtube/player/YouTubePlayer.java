/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
 * served by any registry. Plain player stand-in with only the members the app calls: there is no
 * YouTube service to play with, so initialization reports SERVICE_MISSING (not user-recoverable)
 * and the player views stay empty.
 */
package com.google.android.youtube.player;

/** A player handed over by a successful initialization; never handed over here. */
public interface YouTubePlayer {
    void release();

    void cueVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    void setFullscreen(boolean fullscreen);

    void setFullscreenControlFlags(int flags);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** What initializes players: a player fragment. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        UNAUTHORIZED_OVERLAY
    }
}
