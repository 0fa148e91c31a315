/*
 * Immutable request value that adds user_id, type and code to BrilaroRequest's id, token and hash;
 * only verifier may be null.
 */
package ru.brilaro.android.data.settings

import ru.brilaro.android.data.BrilaroRequest

data class SocialNetworkRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val user_id: Int,
        val type: String,
        val code: String,
        val verifier: String?
) : BrilaroRequest()
