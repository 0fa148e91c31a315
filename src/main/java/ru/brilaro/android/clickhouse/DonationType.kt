/*
 * Maps each donation channel to the lowercase string held in type.
 */
package ru.brilaro.android.clickhouse

enum class DonationType(val type: String) {
    Link("link"),
    QR("qr")
}
