/*
 * Result part of a reasons reply: a numeric report type and raw reasons, both nullable.
 */
package ru.brilaro.android.data.report.api.model

import java.io.Serializable

data class ReportReasonsDataResponse(
        val type: Int?,
        val reasons: List<ReportReasonResponse>?
) : Serializable
