/*
 * Pairs a nullable action string with a nullable remove_id value.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreRulesDeleteResponse(
    val action: String?,
    val remove_id: Int?
)
