/*
 * Bundles a post with one page of its comments, plus settings for branch depth, sorting and
 * paging.
 */
package ru.brilaro.android.data.comment.model

import ru.brilaro.android.data.post.model.Post

data class PostResponse(
    val post: Post,
    val comments: List<Comment>,
    val hideLargeCommentsBranches: Boolean,
    val maxCommentsBranchDepth: Int,
    val sortBy: String,
    val hasNextPageComments: Boolean,
    val queryTime: String
){
    companion object{
        /**
         * Default instance: Post.EMPTY, no comments, false flags and a depth of -1.
         */
        val EMPTY = PostResponse(
            Post.EMPTY,
            emptyList(),
            false,
            -1,
            "",
            false,
            ""
        )
    }
}
