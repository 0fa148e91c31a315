/*
 * Declares the comment endpoints for Retrofit: every call is a suspending POST whose request
 * object is serialised as the body and whose reply is a wrapper response type. The companion
 * constants hold the route strings the annotations refer to.
 */
package ru.brilaro.android.data.comment.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.RawResultResponse

interface CommentApi {
  @POST(SAVE_PATH)
  suspend fun saveComment(@Body request: SaveCommentRequest): CommonSaveCommentResponse

  @POST(TOP_PATH)
  suspend fun getTopComments(@Body request: DataRequest): CommonCommentListResponse

  @POST(CHILD_PATH)
  suspend fun getChildComments(@Body request: CommentRequest): CommonCommentListResponse

  @POST(USERS_FRESH_COMMENTS_PATH)
  suspend fun getUserFreshComments(@Body request: UserFreshCommentsRequest): CommonUserCommentResponse

  @POST(USERS_COMMENTS_PATH)
  suspend fun getUserComments(@Body request: UserCommentsRequest): CommonUserCommentResponse

  @POST(SAVED_PATH)
  suspend fun getSavedComments(@Body request: GetSavedCommentsRequest): CommonUserCommentResponse

  @POST(CREATE_PATH)
  suspend fun createComment(@Body request: CommentCreateRequest): CommonCommentResponse

  @POST(EDIT_PATH)
  suspend fun editComment(@Body request: CommentEditRequest): CommonCommentResponse

  /**
   * Deletion reuses CommentRequest, the same body type as fetching child comments, and returns a
   * generic result wrapper instead of a comment.
   */
  @POST(DELETE_PATH)
  suspend fun deleteComment(@Body request: CommentRequest): RawResultResponse

  @POST(DRAFT_GET_PATH)
  suspend fun getDraft(@Body request: CommentGetDraftRequest): CommonCommentDraftResponse

  /**
   * No return type is declared, so callers receive no response data from saving a draft.
   */
  @POST(DRAFT_SET_PATH)
  suspend fun saveDraft(@Body request: CommentDraftCreateRequest)

  /**
   * Each path begins with a slash, so Retrofit resolves it from the host root of the base URL,
   * dropping any path the base URL carries.
   */
  companion object {
    const val SAVE_PATH: String = "/v1/saved.comment.set"

    const val TOP_PATH: String = "/v1/top50comments"

    const val CHILD_PATH: String = "/v1/comments.children.get"

    const val USERS_FRESH_COMMENTS_PATH: String = "/v1/user.freshcomments.get"

    const val USERS_COMMENTS_PATH: String = "/v1/user.commented.get"

    const val SAVED_PATH: String = "/v1/saved.comments.get"

    const val CREATE_PATH: String = "/v1/comment.create"

    const val EDIT_PATH: String = "/v1/comment.edit"

    const val DELETE_PATH: String = "/v1/comment.delete"

    const val DRAFT_GET_PATH: String = "/v1/comment.draft.get"

    const val DRAFT_SET_PATH: String = "/v1/comment.draft.save"
  }
}
