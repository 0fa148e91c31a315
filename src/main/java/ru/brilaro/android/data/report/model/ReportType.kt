/*
 * Report targets, each carrying the integer code sent to the server.
 */
package ru.brilaro.android.data.report.model

@Suppress("unused")
enum class ReportType(val type: Int) {
    POST(1),
    COMMENT(2),
    USER(3),
    INCORRECT(-1)
}
