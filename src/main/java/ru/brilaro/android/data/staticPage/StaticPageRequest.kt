package ru.brilaro.android.data.staticPage

import ru.brilaro.android.data.BrilaroRequest

/**
 * The id, token and hash values override members of BrilaroRequest.
 */
data class StaticPageRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val page_id: String,
) : BrilaroRequest()
