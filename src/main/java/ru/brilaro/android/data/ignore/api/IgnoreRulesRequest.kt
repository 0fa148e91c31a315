/*
 * Authors and communities are id lists; tags, keywords and period are nullable strings.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreRulesRequest(
    val user_id: Int,
    val rule_id: Int?,
    val authors: List<Int>?,
    val communities: List<Int>?,
    val tags: String?,
    val keywords: String?,
    val period: String?,
)
