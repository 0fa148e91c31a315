/*
 * Retrofit interface declaring the comment endpoints, each a POST whose request object becomes the
 * body. Every method returns an unexecuted Call, so the caller decides whether to run it
 * synchronously or enqueue it. Several endpoints share types: create and edit both answer with
 * RawCommentResponse, and the user and saved listings share UserCommentsRequest and
 * RawUserCommentResponse.
 */
package ru.brilaro.android.data.comment

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.RawResultResponse

interface CommentApi {
    @POST("/comment.create")
    fun createComment(
        @Body request: CommentCreateRequest
    ): Call<RawCommentResponse>

    /**
     * Takes the same CommentRequest body as getChildComments but answers with the generic
     * RawResultResponse.
     */
    @POST("/comment.delete")
    fun deleteComment(
        @Body request: CommentRequest
    ): Call<RawResultResponse>

    @POST("/comment.edit")
    fun editComment(
        @Body request: CommentEditRequest
    ): Call<RawCommentResponse>

    @POST("/comments.children.get")
    fun getChildComments(
        @Body request: CommentRequest
    ): Call<RawCommentListResponse>

    @POST("/saved.comments.get")
    fun getSavedComments(
        @Body request: UserCommentsRequest
    ): Call<RawUserCommentResponse>

    @POST("/top50comments")
    fun getTopComments(
        @Body request: DataRequest
    ): Call<RawCommentListResponse>

    @POST("/user.commented.get")
    fun getUserComments(
        @Body request: UserCommentsRequest
    ): Call<RawUserCommentResponse>

    @POST("/user.freshcomments.get")
    fun getUserFreshComments(
        @Body request: UserCommentsRequest
    ): Call<RawUserCommentResponse>

    @POST("/saved.comment.set")
    fun saveComment(
        @Body request: SaveCommentRequest
    ): Call<RawSaveCommentResponse>
}
