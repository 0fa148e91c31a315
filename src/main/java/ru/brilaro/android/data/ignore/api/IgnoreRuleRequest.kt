/*
 * Pairs a required user id with a required rule id.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreRuleRequest(
    val user_id: Int,
    val rule_id: Int,
)
