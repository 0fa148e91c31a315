/*
 * Bundles the filters of a post search with the id, token and hash that BrilaroRequest declares,
 * as one data class value.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

/**
 * Every filter is nullable, so any of them may be left unset.
 */
data class SearchPostListRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val text: String?,
    val type: Int?,
    val page: Int?,
    val user_id: Int?,
    val rating: Int?,
    val date_from: Int?,
    val date_to: Int?,
    val sort: Int?,
    val tags: String?,
    val exclude_tags: String?,
    val user: String?,
    val community: String?,
    val show_ignored_tags: Boolean?
): BrilaroRequest()
