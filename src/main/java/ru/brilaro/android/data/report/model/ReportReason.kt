/*
 * Holds one selectable report reason and writes it to and reads it from a Parcel, with the boolean
 * stored as an int.
 */
package ru.brilaro.android.data.report.model

import android.os.Parcel
import android.os.Parcelable

data class ReportReason(
    val id: Int,
    val name: String,
    val isNoteRequired: Boolean
) : Parcelable {
    companion object {
        /**
         * Placeholder reason with id -1 and no note requirement.
         */
        val EMPTY = ReportReason(-1, "", false)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportReason> {
            override fun createFromParcel(parcel: Parcel) = ReportReason(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ReportReason>(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, and throws if the name read
     * back is null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        isNoteRequired = parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(if (isNoteRequired) 1 else 0)
    }
}
