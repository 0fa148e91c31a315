/*
 * Sole parameter of the reasons call; execute sends type as a string.
 */
package ru.brilaro.android.data.report.api.model

data class ReportReasonsRequest(
        val type: Int
)
