/*
 * Holds three integer values, one each for gif, mp4 and webm, and flattens them into an Android
 * Parcel so they can be passed between components and rebuilt by CREATOR.
 */
package ru.brilaro.android.data.media.model

import android.os.Parcel
import android.os.Parcelable

data class AnimationFormat(
    val gif: Int,
    val mp4: Int,
    val webm: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimationFormat> =
            object : Parcelable.Creator<AnimationFormat> {
                // Reads the three ints in the same order writeToParcel writes them, so reordering
                // either side without the other would swap values.
                override fun createFromParcel(parcel: Parcel): AnimationFormat {
                    return AnimationFormat(
                        parcel.readInt(), parcel.readInt(), parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<AnimationFormat?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * Returns 0 because only plain ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gif)
        parcel.writeInt(mp4)
        parcel.writeInt(webm)
    }

}
