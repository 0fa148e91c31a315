/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
 * served by any registry. Plain player stand-in with only the members the app calls: there is no
 * YouTube service to play with, so initialization reports SERVICE_MISSING (not user-recoverable)
 * and the player views stay empty.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows an empty view; initialization fails with SERVICE_MISSING. */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Answers on the main thread after the call returns, as the service would. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING));
    }
}
