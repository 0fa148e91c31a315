package report

import ru.brilaro.android.data.report.model.ReportType
import ru.brilaro.android.data.report.repository.ReportRepository

/**
 * Report reasons and report sending for the report screens.
 */
class ReportService(private val repository: ReportRepository) {

    suspend fun getReasons(type: ReportType) = repository.getReportReasons(type)

    suspend fun sendReport(targetId: Int, reasonId: Int, comment: String) =
        repository.submitReport(targetId, reasonId, comment)
}
