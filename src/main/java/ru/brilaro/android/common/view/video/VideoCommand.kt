/*
 * Commands aimed at the player, as content items; only Reset overrides isClickable, to false, and
 * SeekTo carries an Int position.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class VideoCommand : ContentItem {
    object Play : VideoCommand()
    object Pause : VideoCommand()
    object Stop : VideoCommand()
    data class SeekTo(val position: Int) : VideoCommand()
    object Mute : VideoCommand()
    object Reset : VideoCommand() {
        override val isClickable: Boolean
            get() = false
    }
}
