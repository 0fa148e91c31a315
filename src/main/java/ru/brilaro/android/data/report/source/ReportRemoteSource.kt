/*
 * Sends report requests through the JSON-RPC API and turns the replies into domain objects. Both
 * calls treat a null reply or any error field as a failure and throw ServerException instead of
 * returning.
 */
package ru.brilaro.android.data.report.source

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.report.api.ReportJsonRpcApi
import ru.brilaro.android.data.report.api.model.ReportReasonsRequest
import ru.brilaro.android.data.report.api.model.ReportSubmitRequest
import ru.brilaro.android.data.report.api.model.toDomain
import ru.brilaro.android.data.report.model.ReportReasonData
import ru.brilaro.android.data.report.model.ReportType
import ru.brilaro.android.data.toDomain

class ReportRemoteSource(
    private val api: ReportJsonRpcApi,
    private val authStorage: AuthStorage
) {
    suspend fun getReportReasons(type: ReportType): ReportReasonData {
        // The request carries the enum's integer code, such as 2 for COMMENT.
        val response = api.getReportReasons(ReportReasonsRequest(type.type)).invoke()

        return if (response != null && response.error == null) {
            response.result.toDomain()
        } else {
            // With no reply, the message is empty and the code is -1, and here the code comes from
            // message_code.
            throw ServerException(
                message = response?.error?.message ?: "",
                code = response?.error?.message_code ?: -1
            )
        }
    }

    suspend fun submitReport(
        id: Int,
        reasonId: Int,
        comment: String
    ): ServerResult {
        // The reporter is always the stored user id, and id is sent as the target_id.
        val response = api.submitReport(
            ReportSubmitRequest(
                user_id = authStorage.getUserId(),
                target_id = id,
                reason_id = reasonId,
                note = comment
            )
        ).invoke()

        return if (response != null && response.error == null) {
            response.toDomain()
        } else {
            // Same fallback as above, but the code is taken from error.code.
            throw ServerException(
                message = response?.error?.message ?: "",
                code = response?.error?.code ?: -1
            )
        }
    }
}
