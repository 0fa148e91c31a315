package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

/**
 * Carries the id, token and hash required by BrilaroRequest, plus user_id and page.
 */
data class UserNotesGetRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val page: Int
) : BrilaroRequest()
