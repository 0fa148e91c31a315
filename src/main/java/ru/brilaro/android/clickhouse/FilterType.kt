/*
 * Lists four filter kinds, each carrying a fixed lowercase type string.
 */
package ru.brilaro.android.clickhouse

enum class FilterType(val type: String) {
    ACTUAL("actual"),
    NEW("new"),
    DATE("date"),
    RANDOM_DATE("random_date")
}
