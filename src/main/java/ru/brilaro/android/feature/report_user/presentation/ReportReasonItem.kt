/*
 * Wraps a report reason's id, name and note-required flag as a Parcelable item, built from a
 * ReportReason through fromReason. The CREATOR reads the fields in the same order writeToParcel
 * writes them: id, name, then the flag as an int.
 */
package ru.brilaro.android.feature.report_user.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.data.report.model.ReportReason

data class ReportReasonItem(
    val id: Int,
    val name: String,
    val isNoteRequired: Boolean,
) : Parcelable {

    companion object {
        fun fromReason(reason: ReportReason) = ReportReasonItem(
            id = reason.id,
            name = reason.name,
            isNoteRequired = reason.isNoteRequired
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ReportReasonItem> = object : Parcelable.Creator<ReportReasonItem> {
            override fun createFromParcel(source: Parcel): ReportReasonItem = ReportReasonItem(
                id = source.readInt(),
                name = source.readString()!!,
                isNoteRequired = source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ReportReasonItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The Boolean is written as 1 or 0 because it is stored as a plain int slot.
        dest.writeInt((if (isNoteRequired) 1 else 0))
    }

    override fun describeContents() = 0

}
