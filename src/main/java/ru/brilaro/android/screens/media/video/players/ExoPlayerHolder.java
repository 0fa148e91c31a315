/*
 * Contract for any object that can hand out its ExoPlayer.
 */
package ru.brilaro.android.screens.media.video.players;

import androidx.media3.exoplayer.ExoPlayer;

public interface ExoPlayerHolder {
    ExoPlayer getPlayer();
}
