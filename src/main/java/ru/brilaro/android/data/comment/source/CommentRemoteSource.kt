package ru.brilaro.android.data.comment.source

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.ResultResponse
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.comment.api.CommentApi
import ru.brilaro.android.data.comment.api.CommentCreateRequest
import ru.brilaro.android.data.comment.api.CommentDraftCreateRequest
import ru.brilaro.android.data.comment.api.CommentEditRequest
import ru.brilaro.android.data.comment.api.CommentGetDraftRequest
import ru.brilaro.android.data.comment.api.CommentRequest
import ru.brilaro.android.data.comment.api.GetSavedCommentsRequest
import ru.brilaro.android.data.comment.api.RawComment
import ru.brilaro.android.data.comment.api.RawCommentDraft
import ru.brilaro.android.data.comment.api.RawCommentResponse
import ru.brilaro.android.data.comment.api.RawSaveCommentResponse
import ru.brilaro.android.data.comment.api.RawUserComment
import ru.brilaro.android.data.comment.api.RawUserCommentResponse
import ru.brilaro.android.data.comment.api.SaveCommentRequest
import ru.brilaro.android.data.comment.api.UserCommentsRequest
import ru.brilaro.android.data.comment.api.UserFreshCommentsRequest
import ru.brilaro.android.data.comment.api.toDomain
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.comment.model.CommentDraft
import ru.brilaro.android.data.comment.model.CommentDraftAttachment
import ru.brilaro.android.data.comment.model.UserComment
import ru.brilaro.android.data.comment.model.UserCommentResponse
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType

/**
 * Every request carries authStorage.getUserId(). A server error field becomes a ServerException, with
 * "" for a missing message and -1 for a missing code.
 */
class CommentRemoteSource(
    private val api: CommentApi,
    private val authStorage: AuthStorage
) {
    /**
     * Fetches the top-level comment list; the reply's comments list may be null, and orEmpty turns
     * that into an empty result.
     */
    suspend fun getTopComments(): List<Comment> {
        val request = DataRequest(authStorage.getUserId())
        val response = api.getTopComments(request)
        // The error check runs before the payload is read, so a reply that carries both an error
        // and data throws and the data is dropped.
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response?.comments.orEmpty().map(RawComment::toDomain)
    }

    /**
     * Loads the replies under one comment; the request reuses CommentRequest, the same shape
     * deleteComment sends.
     */
    suspend fun loadChildComments(commentId: Int): List<Comment> {
        val request = CommentRequest(user_id = authStorage.getUserId(), comment_id = commentId)
        val response = api.getChildComments(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response?.comments.orEmpty().map(RawComment::toDomain)
    }

    suspend fun getUserComments(
        sort: UserCommentSort?,
        page: Int?,
        search: String?
    ): UserCommentResponse {
        // sort?.sort sends the enum's wire value, or null when no sort is chosen; page and search
        // go through as given, nulls included.
        val request = UserCommentsRequest(
            authStorage.getUserId(),
            sort = sort?.sort,
            page = page,
            search = search
        )
        val response = api.getUserComments(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        // The null-tolerant convertToDto means a missing payload gives total 0, hasUnreaded false
        // and an empty list, not an exception.
        return response.response.convertToDto()
    }

    /**
     * Sends action.action for one comment and wraps the reply in an ActionResult through the
     * RawSaveCommentResponse converter below.
     */
    suspend fun saveComment(commentId: Int, action: Action): ActionResult {
        val request = SaveCommentRequest(
            user_id = authStorage.getUserId(),
            comment_id = commentId,
            action = action.action
        )
        val response = api.saveComment(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response.convertToDto()
    }

    suspend fun getUserSavedComments(page: Int?, search: String?): UserCommentResponse {
        // Arguments are positional and go search first, then page, the reverse of this method's
        // parameter order, so the order has to match GetSavedCommentsRequest's constructor.
        val request = GetSavedCommentsRequest(authStorage.getUserId(), search, page)
        val response = api.getSavedComments(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response.convertToDto()
    }

    suspend fun getUserFreshComments(
        type: UserCommentsType?,
        page: Int?,
        search: String?,
        author: String?,
    ): UserCommentResponse {
        // Same shape as getUserComments, but the filter is type?.type, and author is sent as an
        // extra filter.
        val request = UserFreshCommentsRequest(
            authStorage.getUserId(),
            type = type?.type,
            page = page,
            search = search,
            author = author
        )
        val response = api.getUserFreshComments(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response.convertToDto()
    }

    /**
     * Each field falls back on its own: a reply with total_comments 5 and data null gives total 5
     * and an empty list.
     */
    private fun RawUserCommentResponse?.convertToDto(): UserCommentResponse =
        UserCommentResponse(
            total = this?.total_comments ?: 0,
            hasUnreaded = this?.has_unreaded ?: false,
            userCommentList = this?.data?.map { it.convertToDto() } ?: emptyList()
        )

    /**
     * Maps one raw entry into a UserComment, converting both the comment and its parent data; a
     * missing has_children reads as false.
     */
    private fun RawUserComment.convertToDto(): UserComment =
        UserComment(
            comment = comment.toDomain(),
            parentComment = parent_data.toDomain(),
            hasChildren = has_children ?: false
        )

    suspend fun setDraft(
        postId: Int,
        desc: String,
        parentID: Int,
        images: List<CommentDraftAttachment>,
        plainText: Boolean
    ) {
        // plain_text is sent only when desc is non-empty, and parent_id only when positive:
        // parentID 12 sends 12, while 0 or -1 both send null.
        val request = CommentDraftCreateRequest(
            user_id = authStorage.getUserId(),
            story_id = postId,
            desc = desc,
            plain_text = if (desc.isNotEmpty()) plainText else null,
            parent_id = if (parentID > 0) parentID else null,
            images = images
        )
        // The call's result is not read, so the method neither returns data nor raises
        // ServerException from an error field.
        api.saveDraft(request)
    }

    suspend fun getDraft(postId: Int): CommentDraft {
        val request = CommentGetDraftRequest(authStorage.getUserId(), postId)
        val response = api.getDraft(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        // Only the first draft in the list is used; a null or empty list becomes null, which the
        // nullable converter turns into a default draft.
        return response.response.orEmpty().firstOrNull().convertToDto()
    }

    /**
     * Defaults are an empty body, plain text true, no images and parentId -1; -1 matches setDraft,
     * which treats any parentID of 0 or less as no parent.
     */
    private fun RawCommentDraft?.convertToDto() =
        CommentDraft(
            body = this?.desc.orEmpty(),
            isPlainText = this?.plain_text ?: true,
            images = this?.images ?: emptyList(),
            parentId = this?.parent_id ?: -1,
        )

    suspend fun createComment(
        postId: Int,
        text: String,
        plainText: Boolean,
        parent: Int?,
        images: List<String>?
    ): Comment {
        // Same rules as setDraft: plain_text only with non-empty text, and parent_id dropped when
        // parent is null or 0 or less; images pass through unchanged and may be null.
        val request = CommentCreateRequest(
            user_id = authStorage.getUserId(),
            story_id = postId,
            desc = text,
            plain_text = if (text.isNotEmpty()) plainText else null,
            parent_id = if (parent != null && parent > 0) parent else null,
            images = images
        )
        val response = api.createComment(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response.convertToDto()
    }

    suspend fun editComment(
        commentId: Int,
        text: String,
        plainText: Boolean,
        images: List<String>?
    ): Comment {
        // Unlike createComment, plain_text is always sent here, even when text is empty, and there
        // is no parent to send.
        val request = CommentEditRequest(
            user_id = authStorage.getUserId(),
            comment_id = commentId,
            desc = text,
            plain_text = plainText,
            images = images
        )
        val response = api.editComment(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        return response.response.convertToDto()
    }

    /**
     * Returns ServerResult from the reply's success flag; server errors throw before that.
     */
    suspend fun deleteComment(commentId: Int): ServerResult {
        val request = CommentRequest(
            user_id = authStorage.getUserId(),
            comment_id = commentId
        )
        val response = api.deleteComment(request)
        response.error?.let { error ->
            throw ServerException(error.message ?: "", error.message_code ?: -1)
        }
        // A null response gives ServerResult(false); a present response with a null success field
        // also gives false through the converter.
        return response.response?.convertToDto() ?: ServerResult(false)
    }

    private fun RawCommentResponse?.convertToDto() = this?.comment.toDomain()

    /**
     * success is always true here because server errors have already thrown. A missing timeout
     * is stored as -1, and shouldShowPopup is the only way to tell that apart from a
     * timeout the server actually sent.
     */
    private fun RawSaveCommentResponse?.convertToDto(): ActionResult = ActionResult(
        action = this?.action.orEmpty(),
        id = this?.comment_id ?: -1,
        displayRatePopupTimeout = this?.display_rate_popup_timeout ?: -1,
        shouldShowPopup = this?.display_rate_popup_timeout != null,
        success = true
    )

    /**
     * A missing success field reads as false.
     */
    private fun ResultResponse?.convertToDto(): ServerResult = ServerResult(success = this?.success ?: false)
}
