/*
 * Groups the reasons offered for one report type and parcels them: the type goes by its enum name,
 * then a count, then each reason in turn through ReportReason's own parceling.
 */
package ru.brilaro.android.data.report.model

import android.os.Parcel
import android.os.Parcelable

data class ReportReasonData(
    val type: ReportType,
    val reasons: List<ReportReason>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportReasonData> {
            override fun createFromParcel(parcel: Parcel) = ReportReasonData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ReportReasonData>(size)
        }

        /**
         * Empty reason list under the INCORRECT type.
         */
        val EMPTY = ReportReasonData(
            type = ReportType.INCORRECT,
            reasons = emptyList()
        )
    }

    /**
     * Must mirror writeToParcel: the name, then the size, then that many reasons. A name that is
     * not a ReportType constant makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        type = ReportType.valueOf(parcel.readString()!!),
        reasons = parcel.readInt().let { size ->
            ArrayList<ReportReason>(size).apply {
                repeat(size) {
                    add(ReportReason.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(reasons.size)

        reasons.forEach { it.writeToParcel(dest, flags) }
    }
}
