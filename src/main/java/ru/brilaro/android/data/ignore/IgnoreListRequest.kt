/*
 * Shared body of both get_list calls, where type, page and search may be null.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class IgnoreListRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val type: String?,
    val page: Int?,
    val search: String?
) : BrilaroRequest()
