/*
 * Maps each ignore duration, plus a NotChange entry, to its period string.
 */
package ru.brilaro.android.data.ignore.model

enum class IgnorePeriod(val period: String) {
    Week("week"),
    Month("month"),
    ThreeMonth("3-months"),
    Forever("forever"),
    NotChange("")
}
