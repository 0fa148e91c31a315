/*
 * Parcelable video details holding two URLs, pixel dimensions, an Int duration and a Float ratio,
 * flattened into a Parcel in a fixed order.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class VideoDetailsData(
    val url: String,
    val previewUrl: String,
    val width: Int,
    val height: Int,
    val duration: Int,
    val ratio: Float,
) : Parcelable {

    companion object {
        /**
         * Default instance with every number zero, including ratio.
         */
        val EMPTY = VideoDetailsData("", "", 0, 0, 0, 0f)

        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailsData> = Creator()
    }

    class Creator : Parcelable.Creator<VideoDetailsData> {
        /**
         * Reads two strings, three Ints, then a Float, exactly as writeToParcel writes them; the
         * three Ints are told apart only by position.
         */
        override fun createFromParcel(parcel: Parcel) = VideoDetailsData(
            url = parcel.readString()!!,
            previewUrl = parcel.readString()!!,
            width = parcel.readInt(),
            height = parcel.readInt(),
            duration = parcel.readInt(),
            ratio = parcel.readFloat(),
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoDetailsData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(previewUrl)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(duration)
        out.writeFloat(ratio)
    }
}
