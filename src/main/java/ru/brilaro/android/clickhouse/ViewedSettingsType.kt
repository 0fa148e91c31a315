/*
 * Three options whose type strings are show, hide and roll.
 */
package ru.brilaro.android.clickhouse

enum class ViewedSettingsType(val type: String) {
    SHOW("show"),
    HIDE("hide"),
    ROLL("roll"),
}
