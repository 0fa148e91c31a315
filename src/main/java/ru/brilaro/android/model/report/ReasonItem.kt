/*
 * Parcelable reason item. writeToParcel and Creator must keep the same field order: id, then name,
 * then the two booleans.
 */
package ru.brilaro.android.model.report

import android.os.Parcel
import android.os.Parcelable

data class ReasonItem(
    val id: Int,
    val name: String,
    val isNoteRequired: Boolean,
    val isSelectedItem: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // Booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isNoteRequired) 1 else 0)
        out.writeInt(if (isSelectedItem) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReasonItem> {
        override fun createFromParcel(parcel: Parcel): ReasonItem {
            return ReasonItem(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReasonItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Holds the same values toUI produces when every raw field is null.
         */
        val EMPTY: ReasonItem = ReasonItem(-1, "", false, false)

        @JvmField
        val CREATOR: Parcelable.Creator<ReasonItem> = Creator()
    }
}
