package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.comment.model.PostResponse
import ru.brilaro.android.data.post.api.RawPost
import ru.brilaro.android.data.post.api.toDomain
import ru.brilaro.android.data.post.model.Post

data class RawPostResponse(
    val story: RawPost?,
    val comments: List<RawComment>?,
    val hide_large_comments_branches: Boolean?,
    val max_comments_branch_depth: Int?,
    val comments_sort_by: String?,
    val has_next_page_comments: Boolean?,
    val query_time: String?
)

/**
 * A null receiver returns PostResponse.EMPTY. A missing max_comments_branch_depth becomes 5, while
 * the other missing fields fall back to false, an empty string, an empty list or Post.EMPTY.
 */
fun RawPostResponse?.toDomain(): PostResponse {
  if (this == null) return PostResponse.EMPTY
  return PostResponse(
    post = this.story?.toDomain() ?: Post.EMPTY,
    comments = this.comments?.map { it.toDomain() } ?: emptyList(),
    hideLargeCommentsBranches = this.hide_large_comments_branches ?: false,
    maxCommentsBranchDepth = this.max_comments_branch_depth ?: 5,
    sortBy = this.comments_sort_by ?: "",
    hasNextPageComments = this.has_next_page_comments ?: false,
    queryTime = this.query_time ?: ""
  )
}
