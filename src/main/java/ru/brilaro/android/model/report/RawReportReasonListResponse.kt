/*
 * Serializable response holding a nullable type code and a list of raw reasons.
 */
package ru.brilaro.android.model.report

import java.io.Serializable

data class RawReportReasonListResponse(
    val type: Int?,
    val reasons: List<RawReason>,
) : Serializable
