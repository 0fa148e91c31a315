/*
 * Body for removing a stories ignore rule, which needs only the owner's user_id and the rule_id.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class IgnoreRulesDeleteRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val rule_id: Int
) : BrilaroRequest()
