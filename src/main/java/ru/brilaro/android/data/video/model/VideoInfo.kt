/*
 * Holds video info with non-null fields and writes it to and reads it from an Android Parcel. The
 * field order stays fixed between writing and reading.
 */
package ru.brilaro.android.data.video.model

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(
    val id: String, val url: String, val host: String, val ratio: Float, val duration: Int,
    val thumb: String, val isNsfw: Boolean, val type: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or fields are read into
     * the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(host)
        out.writeFloat(ratio)
        out.writeInt(duration)
        out.writeString(thumb)
        // Stores the flag as 1 or 0; reading treats any non-zero value as true.
        out.writeInt((if (isNsfw) 1 else 0))
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<VideoInfo> {
        /**
         * Each !! holds because writeToParcel only writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): VideoInfo = VideoInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = Creator()

        val EMPTY = VideoInfo("", "", "", 0f, 0, "", false, "")
    }
}
