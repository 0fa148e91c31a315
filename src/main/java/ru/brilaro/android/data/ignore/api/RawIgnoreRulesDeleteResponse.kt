/*
 * Carries a rule-deletion reply: a nullable action string and removed rule id.
 */
package ru.brilaro.android.data.ignore.api

data class RawIgnoreRulesDeleteResponse(
    val action: String?,
    val remove_id: Int?
)
