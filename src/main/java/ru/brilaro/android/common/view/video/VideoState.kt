/*
 * Snapshot of one video for the player view; empty has no id or media source, a default Position,
 * aspect ratio -1f and both flags false.
 */
package ru.brilaro.android.common.view.video

import androidx.media3.exoplayer.source.MediaSource
import ru.brilaro.android.common.exo_player.Position

data class VideoState(
    val videoId: String?,
    val mediaSource: MediaSource?,
    val position: Position,
    val aspectRatio: Float,
    val isLandscape: Boolean,
    val isMuted: Boolean
) {
    companion object {
        val empty = VideoState(null, null, Position(), -1f, false, false)
    }
}
