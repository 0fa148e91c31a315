/*
 * Holds what the video player screen shows: the source, position, player status, and the control
 * and fullscreen flags. It is a parcelable UI state with hand-written parceling, so writeToParcel
 * and CREATOR must keep the same field order.
 */
package ru.brilaro.android.common.view.video

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.Position
import kotlinx.parcelize.parcelableCreator

data class VideoPlayerState(
    val source: VideoPlayerSource?,
    val position: Position,
    val playerState: PlayerState,
    val isControlsVisible: Boolean,
    val isFullscreen: Boolean
) : UIState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 marks whether a source follows, since VideoPlayerSource has no null
        // form of its own.
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        }
        // Position and PlayerState write themselves, and CREATOR reads them back through
        // parcelize's generated creators, so both sides must share that layout.
        position.writeToParcel(parcel, flags)
        playerState.writeToParcel(parcel, flags)
        parcel.writeInt(if (isControlsVisible) 1 else 0)
        parcel.writeInt(if (isFullscreen) 1 else 0)
    }

    companion object {
        /**
         * The starting state: no source, a default Position, PlayerState.Initial, controls hidden
         * and not fullscreen.
         */
        val empty = VideoPlayerState(null, Position(), PlayerState.Initial, false, false)

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayerState> = object : Parcelable.Creator<VideoPlayerState> {
            override fun createFromParcel(parcel: Parcel) = VideoPlayerState(
                source = if (parcel.readInt() == 0) null else VideoPlayerSource.CREATOR.createFromParcel(parcel),
                position = parcelableCreator<Position>().createFromParcel(parcel),
                playerState = parcelableCreator<PlayerState>().createFromParcel(parcel),
                isControlsVisible = parcel.readInt() != 0,
                isFullscreen = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VideoPlayerState?> = arrayOfNulls(size)
        }
    }
}
