/*
 * Fields of a report submission; note defaults to empty, and execute converts each id to a string.
 */
package ru.brilaro.android.data.report.api.model

data class ReportSubmitRequest(
        val user_id: Int,
        val target_id: Int,
        val reason_id: Int,
        val note: String = ""
)
