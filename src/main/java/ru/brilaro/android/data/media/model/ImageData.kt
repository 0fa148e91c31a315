/*
 * Holds small and large image strings, animation details and an image size list, and writes them
 * to a Parcel in a fixed order that CREATOR reads back in the same sequence.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class ImageData(
    val small: String,
    val large: String,
    val animation: MediaAnimationDetails,
    val imgSize: List<Int>
) : Parcelable {

    companion object {
        /**
         * Shared default with empty strings, MediaAnimationDetails.EMPTY and an empty size list.
         */
        val EMPTY = ImageData(
            "",
            "",
            MediaAnimationDetails.EMPTY,
            listOf()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> =
            object : Parcelable.Creator<ImageData> {
                override fun createFromParcel(parcel: Parcel): ImageData {
                    return ImageData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        MediaAnimationDetails.CREATOR.createFromParcel(parcel),
                        mutableListOf<Int>().apply {
                            // The list is stored as a count followed by that many ints; for
                            // example, [640, 480] is written as 2, 640, 480.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                add(parcel.readInt())
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<ImageData?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small)
        parcel.writeString(large)
        animation.writeToParcel(parcel, flags)
        parcel.writeInt(imgSize.size)
        for (item in imgSize) {
            parcel.writeInt(item)
        }
    }

}
