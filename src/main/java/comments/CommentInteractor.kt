/*
 * Drafts arrive as LocalCommentDraft and are reshaped before they reach the repository.
 * createComment sends only the uploaded file names of the images, while setDraft wraps each image
 * as an attachment. The two paging loaders keep their page counters as fields of the instance, so
 * each list that pages independently needs its own interactor. The counters have no
 * synchronization, so concurrent loads on one instance can share or skip page numbers.
 */
package comments

import ru.brilaro.android.common.view.comment.presentation.CommentListEvent
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.comment.CommentRepository
import ru.brilaro.android.data.comment.model.CommentDraftAttachment
import ru.brilaro.android.data.comment.model.UserComment
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.data.reaction.ReactionRepository
import ru.brilaro.android.data.reaction.model.ReactionType
import ru.brilaro.android.feature.write_comment.presentation.LocalCommentDraft

/**
 * Thin layer over the comment and reaction repositories, where every method is a suspend call
 * forwarded to one repository; loadAnswers and loadMyComments also keep the page they loaded last.
 */
class CommentInteractor(
  private val commentRepository: CommentRepository,
  private val reactionRepository: ReactionRepository
) {

  /**
   * Only each image's uploadedFileName reaches the repository, passed as imageIds; unlike
   * setDraft, the image urls are not sent.
   */
  suspend fun createComment(
    postId: Int,
    draft: LocalCommentDraft
  ) = commentRepository.createComment(
      postId = postId,
      body = draft.body,
      isPlainText = draft.isPlainText,
      parentId = draft.parentId,
      imageIds = draft.images.map { it.uploadedFileName },
  )

  suspend fun deleteComment(commentId: Int) = commentRepository.deleteComment(commentId)

  suspend fun getDraft(postId: Int) = commentRepository.getDraft(postId)

  suspend fun getUserSavedComments(
    page: Int,
    lastSeenId: String?
  ) = commentRepository.getUserSavedComments(
      page = page,
      lastSeenId = lastSeenId,
  )

  suspend fun getUserComments(
    sort: UserCommentSort,
    page: Int,
    lastSeenId: String?
  ) = commentRepository.getUserComments(sort, page, lastSeenId)

  /**
   * Every parameter defaults to null, so callers may leave out any of them and the repository
   * receives null for the ones left out.
   */
  suspend fun getUserFreshComments(
    type: UserCommentsType? = null,
    page: Int? = null,
    lastSeenId: String? = null,
    query: String? = null
  ) = commentRepository.getUserFreshComments(type, page, lastSeenId, query)

  /**
   * Pages of answers to the user (fresh comments); Refresh starts again from page 1, any other
   * event asks for the page after the last one loaded.
   */
  suspend fun loadAnswers(
    loadType: CommentListEvent,
    type: UserCommentsType,
    search: String?,
    author: String?
  ): List<UserComment> {
    // Example: from a fresh counter of 0, a non-Refresh event asks for page 1, the next asks for
    // page 2, and Refresh goes back to 1. The counter is advanced before the request, so if the
    // call throws it still points at the page that failed.
    answersPage = if (loadType == CommentListEvent.Refresh) 1 else answersPage + 1
    return commentRepository.getUserFreshComments(type, answersPage, search, author).userCommentList
  }

  /**
   * Pages of the user's own comments, paged like loadAnswers.
   */
  suspend fun loadMyComments(
    loadType: CommentListEvent,
    sort: UserCommentSort,
    search: String?
  ): List<UserComment> {
    // Follows the same counter rule as answersPage but uses a separate field, so paging one list
    // does not move the other.
    myCommentsPage = if (loadType == CommentListEvent.Refresh) 1 else myCommentsPage + 1
    return commentRepository.getUserComments(sort, myCommentsPage, search).userCommentList
  }

  /**
   * Both counters hold the last page requested. They start at 0, so a first load that is not
   * Refresh still asks for page 1.
   */
  private var answersPage = 0
  private var myCommentsPage = 0

  suspend fun loadChildComments(commentId: Int) = commentRepository.loadChildComments(commentId)

  suspend fun saveComment(
    commentId: Int,
    action: Action
  ) = commentRepository.saveComment(
      commentId = commentId,
      action = action
  )

  suspend fun setDraft(
    postId: Int,
    draft: LocalCommentDraft
  ) {
    commentRepository.setDraft(
        postId = postId,
        body = draft.body,
        isPlainText = draft.isPlainText,
        parentId = draft.parentId,
        images = draft.images.map {
          // The draft keeps each image's file name, its url and the fixed kind "image", so a
          // restored draft can show the images again.
          CommentDraftAttachment(
              it.uploadedFileName,
              it.url,
              "image"
          )
        }
    )
  }

  /**
   * Goes to the reaction repository rather than the comment repository, tagged
   * ReactionType.COMMENT so that commentId is read as a comment id.
   */
  suspend fun voteComment(
    vote: Int,
    commentId: Int
  ) = reactionRepository.vote(
      type = ReactionType.COMMENT,
      itemId = commentId,
      vote = vote
  )
}
