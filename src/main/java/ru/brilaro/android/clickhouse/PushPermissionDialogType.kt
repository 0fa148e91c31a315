/*
 * Maps each of the two dialog kinds to a lowercase type string.
 */
package ru.brilaro.android.clickhouse

enum class PushPermissionDialogType(val type: String) {
    SIMPLE("simple"),
    FREQUENCY("frequency")
}
