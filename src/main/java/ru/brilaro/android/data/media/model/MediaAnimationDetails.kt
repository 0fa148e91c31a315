/*
 * Carries an animation's preview URL, main URL and format so it can pass through an Android
 * Parcel; writeToParcel and Creator must handle the fields in the same order.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class MediaAnimationDetails(
    val previewUrl: String,
    val url: String,
    val formats: AnimationFormat,
) : Parcelable {

    companion object {
        val EMPTY = MediaAnimationDetails("", "", AnimationFormat(0, 0, 0))

        @JvmField
        val CREATOR: Parcelable.Creator<MediaAnimationDetails> = Creator()
    }

    class Creator : Parcelable.Creator<MediaAnimationDetails> {
        /**
         * Reads in write order: two strings, then the nested format's own fields via its CREATOR;
         * !! throws if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel) = MediaAnimationDetails(
            previewUrl = parcel.readString()!!,
            url = parcel.readString()!!,
            AnimationFormat.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaAnimationDetails>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(previewUrl)
        out.writeString(url)
        formats.writeToParcel(out, flags)
    }
}
