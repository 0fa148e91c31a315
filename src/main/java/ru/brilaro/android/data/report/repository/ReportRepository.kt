/*
 * Passes report calls straight to the remote source with no caching or mapping, so its server
 * errors reach the caller unchanged.
 */
package ru.brilaro.android.data.report.repository

import ru.brilaro.android.data.report.model.ReportType
import ru.brilaro.android.data.report.source.ReportRemoteSource

class ReportRepository(
    val reportRemoteSource: ReportRemoteSource
) {
    suspend fun getReportReasons(type: ReportType) =
        reportRemoteSource.getReportReasons(type)

    suspend fun submitReport(
        id: Int,
        reasonId: Int,
        comment: String
    ) {
        reportRemoteSource.submitReport(id, reasonId, comment)
    }
}
