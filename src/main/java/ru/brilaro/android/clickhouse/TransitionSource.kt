/*
 * Transition origins as lowercase strings, exposed through source rather than type.
 */
package ru.brilaro.android.clickhouse

enum class TransitionSource(val source: String) {
    PUSH("push"),
    LINK("link"),
    COMMON("common"),
}
