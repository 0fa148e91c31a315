/*
 * Request carrying BrilaroRequest credentials, the acting user_id, an optional ignore_user_id and
 * an action string.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class UserIgnoreRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val ignore_user_id: Int?,
    val action: String,
) : BrilaroRequest()
