/*
 * Has the same two required fields as IgnoreRuleRequest, but is a separate type.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreRulesDeleteRequest(
    val user_id: Int,
    val rule_id: Int,
)
