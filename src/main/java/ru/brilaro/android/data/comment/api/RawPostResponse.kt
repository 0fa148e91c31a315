package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.post.api.RawPost

/**
 * Every field is nullable, so any key may be missing from the response.
 */
data class RawPostResponse(
    val story: RawPost?,
    val comments: List<RawComment>?,
    val hide_large_comments_branches: Boolean?,
    val max_comments_branch_depth: Int?,
    val comments_sort_by: String?,
    val has_next_page_comments: Boolean?,
    val query_time: String?
)
