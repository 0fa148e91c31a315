/*
 * Describes one video to play, its size, optional cover and starting mute flag, and writes itself
 * to a Parcel by hand.
 */
package ru.brilaro.android.common.view.video

import android.os.Parcel
import android.os.Parcelable

data class VideoPlayerSource(
    val url: String,
    val width: Int,
    val height: Int,
    val coverUrl: String?,
    val isMuted: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel. The Boolean is written as 1 or 0, and a null
     * coverUrl survives as a null string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(coverUrl)
        dest.writeInt(if (isMuted) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayerSource> = object : Parcelable.Creator<VideoPlayerSource> {
            // url is asserted non-null, so a parcel holding null in that slot throws.
            override fun createFromParcel(parcel: Parcel) = VideoPlayerSource(
                url = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
                coverUrl = parcel.readString(),
                isMuted = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VideoPlayerSource?> = arrayOfNulls(size)
        }
    }
}
