/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
 * served by any registry. Plain player stand-in with only the members the app calls: there is no
 * YouTube service to play with, so initialization reports SERVICE_MISSING (not user-recoverable)
 * and the player views stay empty.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stays an empty view. */
public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
