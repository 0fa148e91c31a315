/*
 * Holds one post with its comments and comment display settings; every field is nullable, so
 * readers must check each one.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.comment.RawComment

data class RawPostResponse(
    val story: RawPost?,
    val comments: List<RawComment>?,
    val hide_large_comments_branches: Boolean?,
    val max_comments_branch_depth: Int?,
    val comments_sort_by: String?,
    val has_next_page_comments: Boolean?,
    val query_time: String?
)
