/*
 * Pairs each element kind with the fixed string held in type.
 */
package ru.brilaro.android.clickhouse

enum class ElementType (val type: String) {
    ReadAll("read_all_posts"),
    NoConnection("no_connection")
}
