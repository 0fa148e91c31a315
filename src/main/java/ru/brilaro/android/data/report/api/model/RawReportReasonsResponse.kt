/*
 * Converts nullable API reason data into domain models, replacing each missing value with a
 * default so the results hold no nulls.
 */
package ru.brilaro.android.data.report.api.model

import ru.brilaro.android.data.report.model.ReportReason
import ru.brilaro.android.data.report.model.ReportReasonData
import ru.brilaro.android.data.report.model.ReportType

/**
 * Codes 1, 2 and 3 give POST, COMMENT and USER; null or any other code, e.g. 4, gives INCORRECT.
 */
private fun mapReasonType(type: Int?): ReportType = when (type) {
    1 -> ReportType.POST
    2 -> ReportType.COMMENT
    3 -> ReportType.USER
    else -> ReportType.INCORRECT
}

/**
 * A missing id becomes -1, a missing name becomes empty, and a missing flag becomes false.
 */
private fun mapReportReason(response: ReportReasonResponse): ReportReason = ReportReason(
        response.id ?: -1,
        response.name ?: "",
        response.is_note_required ?: false
)

/**
 * A null response gives ReportReasonData.EMPTY, and a null reason list gives an empty list.
 */
fun ReportReasonsDataResponse?.toDomain(): ReportReasonData = if (this == null) {
    ReportReasonData.EMPTY
} else {
    ReportReasonData(
            mapReasonType(this.type),
            this.reasons?.map { mapReportReason(it) } ?: emptyList()
    )
}
