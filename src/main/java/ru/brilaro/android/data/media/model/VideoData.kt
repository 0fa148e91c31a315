/*
 * Parcelable pairing of a video URL with an Int size, serialized as a string followed by an int.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class VideoData(
    val url: String,
    val size: Int,
) : Parcelable {

    companion object {
        val EMPTY = VideoData("", 0)

        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = Creator()
    }

    class Creator : Parcelable.Creator<VideoData> {
        /**
         * Field order must match writeToParcel; a null string read from the parcel makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = VideoData(
            url = parcel.readString()!!,
            size = parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(size)
    }
}
