/*
 * Screen state that TagViewModel holds, written to and read from a Parcel by hand; writeToParcel
 * and CREATOR must agree on the order and encoding of the fields.
 */
package ru.brilaro.android.feature.tag.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class TagState(
    val isProgressVisible: Boolean,
    val tag: String,
    val isSubscribed: Boolean
) : UIState {

    companion object {
        /**
         * Shared default with an empty tag; TagViewModel copies it with the tag from its
         * arguments.
         */
        private val EMPTY = TagState(false, "", false)

        val empty: TagState
            get() = EMPTY

        @JvmField
        val CREATOR = object : Parcelable.Creator<TagState> {
            override fun createFromParcel(parcel: Parcel): TagState {
                return TagState(
                    isProgressVisible = parcel.readInt() != 0,
                    tag = parcel.readString()!!,
                    isSubscribed = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TagState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as int, string, int, and createFromParcel reads in that same order; booleans go
        // out as 1 or 0, and any non-zero int reads back as true.
        out.writeInt(if (isProgressVisible) 1 else 0)
        out.writeString(tag)
        out.writeInt(if (isSubscribed) 1 else 0)
    }
}
