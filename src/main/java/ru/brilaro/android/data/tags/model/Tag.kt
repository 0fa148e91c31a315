/*
 * Carries one tag's text, count and subscription flag, and makes it Parcelable. writeToParcel
 * writes the string, then the count, then the flag as an int, and CREATOR reads them back in that
 * same order.
 */
package ru.brilaro.android.data.tags.model

import android.os.Parcel
import android.os.Parcelable

data class Tag(val tag: String,
               val count: Int,
               val isInSubs: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(tag)
        out.writeInt(count)
        // The flag goes out as 1 or 0, and createFromParcel turns any nonzero int back into true.
        out.writeInt(if (isInSubs) 1 else 0)
    }

    companion object {
        val EMPTY = Tag("", -1, false)
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                return Tag(parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
