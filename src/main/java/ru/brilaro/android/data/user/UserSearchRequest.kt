/*
 * Sends the autocomplete query q together with id, token and hash.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

data class UserSearchRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val q: String
) : BrilaroRequest()
