/*
 * Enum giving each report target a numeric string code, POST "1" through USER "3".
 */
package ru.brilaro.android.model.report

enum class ReportType(val value: String) {
    POST(value = "1"),
    COMMENT(value = "2"),
    USER(value = "3")
}
