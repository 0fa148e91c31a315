/*
 * Enum giving each ignore period its string value, such as "3-months".
 */
package ru.brilaro.android.model.report

enum class PostIgnorePeriod(val value: String) {
    WEEK("week"),
    THREE_MONTHS("3-months"),
    FOREVER("forever"),
}
