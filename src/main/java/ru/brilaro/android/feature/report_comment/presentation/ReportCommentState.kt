/*
 * Immutable screen state that the reducer copies and the mapper reads, made Parcelable by hand so
 * it can be written to and rebuilt from a Parcel; the write order and read order must stay
 * identical.
 */
package ru.brilaro.android.feature.report_comment.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

data class ReportCommentState(
    val isReportSuccess: Boolean,
    val reportCommentType: ReportReason,
    val reportComment: String,
) : UIState, Parcelable {

    companion object {
        /**
         * Shared starting instance with no reason chosen (None), an empty comment and no success.
         */
        private val DEFAULT = ReportCommentState(
            isReportSuccess = false,
            reportCommentType = ReportReason.None,
            reportComment = "",
        )

        fun getDefaultState() = DEFAULT

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportCommentState> {
            override fun createFromParcel(parcel: Parcel): ReportCommentState {
                // Reads in the order writeToParcel writes: int flag, reason name, comment; valueOf
                // throws if the stored name matches no ReportReason constant.
                return ReportCommentState(
                    isReportSuccess = parcel.readInt() != 0,
                    reportCommentType = ReportReason.valueOf(parcel.readString()!!),
                    reportComment = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ReportCommentState>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Boolean stored as an int, 1 for true and 0 for false, and decoded as any nonzero
            // value meaning true.
            writeInt(if (isReportSuccess) 1 else 0)
            writeString(reportCommentType.name)
            writeString(reportComment)
        }
    }
}
