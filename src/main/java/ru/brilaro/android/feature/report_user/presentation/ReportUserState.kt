/*
 * Holds the report screen state and makes it Parcelable so it can be saved and restored. EMPTY is
 * the starting value the reducer copies from. writeToParcel and CREATOR must agree on field order:
 * two flags, the comment, the reasons data through ReportReasonData's own parcel code, the
 * selected id, then two more flags.
 */
package ru.brilaro.android.feature.report_user.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.report.model.ReportReasonData

data class ReportUserState(
    val isIgnoreUser: Boolean,
    val isReportSuccess: Boolean,
    val reportUserComment: String,
    val reasonsData: ReportReasonData,
    val selectedReasonId: Int,
    val isNoteRequired: Boolean,
    val isProgressVisible: Boolean
) : UIState {

    companion object {

        /**
         * EMPTY has no selection, an empty comment, empty reasons data and all flags off.
         */
        internal val EMPTY = ReportUserState(
            isIgnoreUser = false,
            isReportSuccess = false,
            reportUserComment = "",
            reasonsData = ReportReasonData.EMPTY,
            // -1 means no reason is selected yet
            selectedReasonId = -1,
            isNoteRequired = false,
            isProgressVisible = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ReportUserState> = object : Parcelable.Creator<ReportUserState> {
            // Fields are read back in exactly the order writeToParcel writes them, so reordering
            // one side without the other misreads every later field.
            override fun createFromParcel(source: Parcel): ReportUserState = ReportUserState(
                isIgnoreUser = (source.readInt() != 0),
                isReportSuccess = (source.readInt() != 0),
                reportUserComment = source.readString()!!,
                reasonsData = ReportReasonData.CREATOR.createFromParcel(source),
                selectedReasonId = source.readInt(),
                isNoteRequired = (source.readInt() != 0),
                isProgressVisible = (source.readInt() != 0)
            )
            override fun newArray(size: Int): Array<ReportUserState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0, and the reader turns any nonzero value into true.
        dest.writeInt((if (isIgnoreUser) 1 else 0))
        dest.writeInt((if (isReportSuccess) 1 else 0))
        // The comment is never null here, which the read side relies on with !!.
        dest.writeString(reportUserComment)
        reasonsData.writeToParcel(dest, flags)
        dest.writeInt(selectedReasonId)
        dest.writeInt((if (isNoteRequired) 1 else 0))
        dest.writeInt((if (isProgressVisible) 1 else 0))
    }
}
