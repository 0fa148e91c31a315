/*
 * Parcelable thumbnail description holding height, width and image URL, written and read in that
 * fixed order by writeToParcel and Creator.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class PreviewImage(
    val thumbnailHeight: Int,
    val thumbnailWidth: Int,
    val url: String,
) : Parcelable {

    companion object {
        /**
         * Zeroed default instance shared by callers.
         */
        val EMPTY = PreviewImage(0, 0, "")

        @JvmField
        val CREATOR: Parcelable.Creator<PreviewImage> = Creator()
    }

    class Creator : Parcelable.Creator<PreviewImage> {
        /**
         * Reads height before width, mirroring writeToParcel; because both are Ints, swapping the
         * order on either side would silently exchange the dimensions.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewImage(
            thumbnailHeight = parcel.readInt(),
            thumbnailWidth = parcel.readInt(),
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<PreviewImage>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(thumbnailHeight)
        out.writeInt(thumbnailWidth)
        out.writeString(url)
    }
}
