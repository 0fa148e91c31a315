/*
 * Holds the video details screen state, a single title, and makes it Parcelable so it can be
 * written to a Parcel and rebuilt from one. Equality, hashing and toString all go by the title
 * alone, and EMPTY is the starting value.
 */
package ru.brilaro.android.feature.video_details.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

class VideoDetailsState(
    val title: String
) : UIState {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the title is written, and the order written here must match what createFromParcel reads
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoDetailsState) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "VideoDetailsState(title=$title)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailsState> = StateCreator()

        val EMPTY = VideoDetailsState(title = "")
    }

    class StateCreator : Parcelable.Creator<VideoDetailsState> {

        override fun createFromParcel(parcel: Parcel): VideoDetailsState {
            // writeToParcel always writes a non-null title, so this assertion fails only if the
            // parcel holds something else at this position.
            val title = parcel.readString()!!

            return VideoDetailsState(title = title)
        }

        override fun newArray(size: Int): Array<VideoDetailsState?> {
            return arrayOfNulls(size)
        }
    }
}
