/*
 * Six connection kinds with type strings. NoConnection uses the same string as
 * ElementType.NoConnection.
 */
package ru.brilaro.android.clickhouse

enum class NetworkType(val type: String) {
    WIFI("wifi"),
    N2G("2g"),
    N3G("3g"),
    LTE("lte"),
    N5G("5g"),
    NoConnection("no_connection")
}
