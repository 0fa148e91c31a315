/*
 * App start states, each with its lowercase string code.
 */
package ru.brilaro.android.clickhouse

enum class AppStateType(val type: String) {
    COLD("cold"),
    WARM("warm"),
    ONGOING("ongoing")
}
