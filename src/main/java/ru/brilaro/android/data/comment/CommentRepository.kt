/*
 * Passes every comment operation straight to CommentRemoteSource and returns its result unchanged,
 * keeping no state of its own. Several methods rename their arguments on the way, so the
 * repository's parameter names do not always match the source's.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.comment.model.CommentDraft
import ru.brilaro.android.data.comment.model.CommentDraftAttachment
import ru.brilaro.android.data.comment.model.UserCommentResponse
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.data.comment.source.CommentRemoteSource

class CommentRepository(
  private val commentRemoteSource: CommentRemoteSource,
) {
  suspend fun getTopComments(): List<Comment> {
    return commentRemoteSource.getTopComments()
  }

  /**
   * lastSeenId is forwarded as the source's search argument; page defaults to 0 here, while the
   * fresh-comments variant defaults page to null instead.
   */
  suspend fun getUserComments(
    sort: UserCommentSort? = null,
    page: Int = 0,
    lastSeenId: String? = null
  ): UserCommentResponse {
    return commentRemoteSource.getUserComments(
      sort = sort,
      page = page,
      search = lastSeenId
    )
  }

  /**
   * Besides lastSeenId becoming search, query is passed as author, so this call's text filter
   * reaches the source under that name.
   */
  suspend fun getUserFreshComments(
    type: UserCommentsType? = null,
    page: Int? = null,
    lastSeenId: String? = null,
    query: String? = null
  ): UserCommentResponse {
    return commentRemoteSource.getUserFreshComments(
      type = type,
      page = page,
      search = lastSeenId,
      author = query
    )
  }

  suspend fun getUserSavedComments(
    page: Int = 0,
    lastSeenId: String? = null,
  ): UserCommentResponse {
    return commentRemoteSource.getUserSavedComments(
      page = page,
      search = lastSeenId,
    )
  }

  suspend fun saveComment(
    commentId: Int,
    action: Action
  ): ActionResult {
    return commentRemoteSource.saveComment(
      commentId = commentId,
      action = action
    )
  }

  suspend fun loadChildComments(id: Int): List<Comment> {
    return commentRemoteSource.loadChildComments(id)
  }

  /**
   * Saves an unsent comment for a post; body travels as desc and parentId as parentID, and
   * attachments stay objects rather than id strings.
   */
  suspend fun setDraft(
    postId: Int,
    body: String,
    isPlainText: Boolean,
    parentId: Int,
    images: List<CommentDraftAttachment>,
  ) {
    commentRemoteSource.setDraft(
      postId = postId,
      desc = body,
      plainText = isPlainText,
      parentID = parentId,
      images = images,
    )
  }

  suspend fun getDraft(
    storyId: Int
  ): CommentDraft? {
    return commentRemoteSource.getDraft(storyId)
  }

  /**
   * Unlike setDraft, images here are plain id strings; the result is nullable exactly as the
   * source returns it.
   */
  suspend fun createComment(
    postId: Int,
    body: String,
    isPlainText: Boolean,
    parentId: Int,
    imageIds: List<String>,
  ): Comment? {
    return commentRemoteSource.createComment(
      postId = postId,
      text = body,
      plainText = isPlainText,
      parent = parentId,
      images = imageIds,
    )
  }

  /**
   * images is nullable here, unlike createComment, and is forwarded as is.
   */
  suspend fun editComment(
    id: Int,
    desc: String,
    plainText: Boolean,
    images: List<String>?
  ): Comment? {
    return commentRemoteSource.editComment(
      commentId = id,
      text = desc,
      plainText = plainText,
      images = images
    )
  }

  suspend fun deleteComment(
    id: Int
  ): ServerResult? {
    return commentRemoteSource.deleteComment(
      commentId = id
    )
  }
}
