/*
 * Shared body for adding and updating a stories rule; rule_id and the author and community id
 * lists may be null, but tags, keywords and period are required.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class IgnoreRulesRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val rule_id: Int?,
    val authors: List<Int>?,
    val communities: List<Int>?,
    val tags: String,
    val keywords: String,
    val period: String
) : BrilaroRequest()
