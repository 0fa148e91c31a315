/*
 * Immutable request value that adds a required user_id and a non-null type string to
 * BrilaroRequest's id, token and hash.
 */
package ru.brilaro.android.data.settings

import ru.brilaro.android.data.BrilaroRequest

data class SocialNetworkDeleteRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val user_id: Int,
        val type: String
) : BrilaroRequest()
