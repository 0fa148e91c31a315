/*
 * Keeps an in-memory store of comments for the user's comment list and answer lists, applies each
 * user action to that store and emits the whole store as a list change after every edit.
 * processAction sends each CommentAction to one of three places: a router call, a one-shot
 * CommentEffect, or a handler that edits commentRamDatabase and then calls sendNewList. Network
 * calls run on workers.io inside viewModelScope, and actions that need a signed-in user go through
 * callOnAuth. Votes and saves change the store before the request is sent and undo that change
 * when the request throws. Loaded comments are flattened into the store, and updateDataCommentList
 * then fills in depth, ownership, parent data and child id sets.
 */
package ru.brilaro.android.common.view.comment.presentation

import android.util.SparseIntArray
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import comments.CommentInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import report.CommentRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.comment.model.CommentData
import ru.brilaro.android.data.comment.model.UserComment
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.domain.auth.AuthInteractor
import util.orderedstore.OrderedSparseStore
import workers.Workers
import java.util.concurrent.CancellationException

class CommentViewModel(
    private val commentService: CommentInteractor,
    private val authService: AuthInteractor,
    private val commentRamDatabase: OrderedSparseStore<Comment>,
    reducer: CommentStateReducer,
    mapper: CommentPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<CommentAction, CommentListState, CommentState, CommentPresentationModel, CommentRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {
    /**
     * Newest vote request; it is read and replaced only while holding the lock on this view model
     * inside sendVoteEvent.
     */
    private var voteJob: Job? = null

    override var state: CommentState = CommentState.empty

    /**
     * Returns no upstream changes, so the list state seen here comes only from the sendChange call
     * in sendNewList.
     */
    override suspend fun provideChangesObservable(): Flow<CommentListState> = emptyFlow()

    /**
     * Router calls and effect writes run synchronously; loading, voting, saving, deleting and
     * branch loading start coroutines inside their handlers.
     */
    override fun processAction(action: CommentAction) {
        when (action) {
            is CommentAction.OpenPost -> router?.openPost(action.postId)
            is CommentAction.LoadMyCommentsList -> loadMyComments(
                action.loadType,
                action.sort,
                action.search,
            )

            is CommentAction.LoadAnswersList -> loadAnswers(
                action.loadType,
                action.type,
                action.search,
                action.author,
            )

            is CommentAction.ShowBranch -> showBranch(action.id)
            is CommentAction.HideBranch -> hideBranch(action.id)
            is CommentAction.SaveComment -> saveComment(action.id)
            is CommentAction.CopyCommentRef -> copyCommentRef(action.id)
            is CommentAction.ShareCommentRef -> shareCommentRef(action.id)
            is CommentAction.LikeClick -> like(action.id)
            is CommentAction.DislikeClick -> dislike(action.id)
            is CommentAction.ResetHighlight -> changeHighlightComment(action.id, false)
            is CommentAction.OpenProfile -> openProfile(action.userName)
            is CommentAction.GotoInPost -> gotoInPost(action.postId)
            is CommentAction.DeleteComment -> deleteComment(action.id)
            is CommentAction.RatingClick -> showRatingDetailDialog(action.x, action.y, action.id)
            is CommentAction.Report -> report(action.userId, action.commentId)
            is CommentAction.CommentChangeExpand -> commentChangeExpand(action.id, action.isExpand)
            is CommentAction.AnswerClick -> event.value =
                CommentEffect.AnswerClickEffect(action.comment)
        }
    }

    /**
     * Runs function on workers.io when authService.isUserAuthorized is true, and otherwise opens
     * the auth screen. Exceptions thrown by function itself go to onError, while a cancellation
     * reaches onError only when it is also a ServerException. Most callers start their own
     * coroutine inside function, so failures in those inner jobs are handled by the callers' own
     * try blocks, not here.
     */
    private fun callOnAuth(function: () -> Unit) {
        viewModelScope.launch(workers.io) {
            try {
                if (authService.isUserAuthorized) {
                    function()
                } else {
                    // Navigation is launched on viewModelScope's own dispatcher instead of the io
                    // worker.
                    viewModelScope.launch {
                        router?.openAuth()
                    }
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Adds ratingChange to userVote of the entry with this server commentId and returns
     * updateByCommentId's result, which callers use to decide whether to emit a new list. Example:
     * userVote 0 with ratingChange 1 becomes 1, and the undo call with -1 brings it back to 0.
     */
    private fun changeVote(commentId: Int, ratingChange: Int): Boolean {
        return commentRamDatabase.updateByCommentId(commentId) { it.copy(userVote = it.userVote + ratingChange) }
    }

    /**
     * id is the local store id, while the request uses the server commentId. The vote is kept
     * within -1..1: a like on userVote 1 gives 2 and is dropped, while a dislike on userVote 1
     * gives 0 and is sent.
     */
    private fun sendVoteEvent(id: Int, ratingChange: Int) {
        val comment = commentRamDatabase.get(id) ?: return
        val commentVoteValue = comment.userVote + ratingChange

        // This first range check uses the snapshot and rejects the tap before the auth check and
        // the thread switch.
        if (commentVoteValue > 1 || commentVoteValue < -1) return

        if (comment == Comment.EMPTY) return

        // The value is read again under the lock because another vote may have changed userVote
        // between the snapshot and this io-thread run. Example: two quick likes on userVote 0 both
        // pass the first check, but the second one sees 1 here and stops.
        callOnAuth  {
            synchronized(this@CommentViewModel) {
                val current = commentRamDatabase.get(id) ?: return@callOnAuth
                val currentVoteValue = current.userVote + ratingChange
                if (currentVoteValue > 1 || currentVoteValue < -1) return@callOnAuth
                // The optimistic local change is emitted before the server answers.
                if (changeVote(comment.commentId, ratingChange)) {
                    sendNewList()
                }
                // Only the latest vote request stays running. A cancelled earlier request goes through
                // the CancellationException branch, which undoes its local vote change.
                voteJob?.cancel()
                voteJob = viewModelScope.launch(workers.io) {
                    try {
                        commentService.voteComment(ratingChange, comment.commentId)
                    } catch (error: CancellationException) {
                        synchronized(this@CommentViewModel) {
                            if (changeVote(comment.commentId, -ratingChange)) {
                                sendNewList()
                            }
                        }
                        // A cancelled request is undone silently unless the cancellation is also a
                        // ServerException.
                        if (error is ServerException) {
                            onError(error)
                        }
                    } catch (error: Exception) {
                        synchronized(this@CommentViewModel) {
                            if (changeVote(comment.commentId, -ratingChange)) {
                                sendNewList()
                            }
                        }
                        onError(error)
                    }
                }
            }
        }
    }

    private fun gotoInPost(id: Int) {
        router?.openPost(id)
    }

    private fun gotoParentComment(id: Int) {
        val comment = commentRamDatabase.get(id) ?: return
        val parentId = comment.parentId
        if (parentId < 0) return

        changeHighlightComment(parentId, true)
        event.value = CommentEffect.ScrollEffect(parentId)
    }

    private fun openProfile(id: String) {
        router?.openProfile(id)
    }

    private fun copyCommentText(id: Int) {
        val comment = commentRamDatabase.get(id)?: return
        event.value = CommentEffect.CopyTextEffect(comment)
    }

    /**
     * Unknown local ids are ignored. The effect carries the whole Comment snapshot.
     */
    private fun copyCommentRef(id: Int) {
        val comment = commentRamDatabase.get(id)?: return
        event.value = CommentEffect.CopyRefEffect(comment)
    }

    private fun shareCommentRef(id: Int) {
        val comment = commentRamDatabase.get(id)?: return

        event.value = CommentEffect.ShareRefEffect(comment)
    }

    /**
     * Flips isCommentSaved in the store, then sends ADD or REMOVE to the server and flips the flag
     * back if the request fails with an ordinary exception.
     */
    private fun saveComment(id: Int) {
        val comment = commentRamDatabase.get(id)?: return
        val commentId = comment.commentId

        callOnAuth  {
            if (commentRamDatabase.updateByCommentId(commentId) { it.copy(isCommentSaved = !it.isCommentSaved) }) {
                sendNewList()
            }
            viewModelScope.launch(workers.io) {
                try {
                    // comment is the snapshot taken before the flip, so isCommentSaved false sends
                    // ADD and true sends REMOVE.
                    commentService.saveComment(commentId, if (comment.isCommentSaved) Action.REMOVE else Action.ADD)
                } catch (error: CancellationException) {
                    if (error is ServerException) {
                        onError(error)
                    }
                } catch (error: Exception) {
                    if (commentRamDatabase.updateByCommentId(commentId) { it.copy(isCommentSaved = !it.isCommentSaved) }) {
                        sendNewList()
                    }
                    onError(error)
                }
            }
        }
    }

    private fun dislike(id: Int) {
        sendVoteEvent(id, -1)
    }

    private fun like(id: Int) {
        sendVoteEvent(id, 1)
    }

    private fun editComment(id: Int) {

    }

    private fun hideBranch(id: Int) {
        changeBranchState(id, false)
    }

    private fun showBranch(id: Int) {
        changeBranchState(id, true)
    }

    /**
     * Flattens the UserComment results with updateCommentList and stores each one under both its
     * local id and its server id. updateDataCommentList then works out depth, parent data and
     * child sets for the loaded ids, and the list is emitted once.
     */
    private fun loadAnswers(
        loadType: CommentListEvent,
        type: UserCommentsType,
        search: String?,
        author: String?,
    ) {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                try {
                    // The current user id is needed to set isCommentByCurrentUser on each loaded comment.
                    val userId = authService.userId
                    val comments = updateCommentList(
                        commentService.loadAnswers(loadType, type, search, author),
                        userId
                    )
                    comments.forEach { comment ->
                        commentRamDatabase.put(comment.id, comment.commentId, comment)
                    }
                    updateDataCommentList(comments.map { it.id }, userId)
                    sendNewList()
                } catch (error: CancellationException) {
                    if (error is ServerException) {
                        onError(error)
                    }
                } catch (error: Exception) {
                    onError(error)
                }
            }
        }
    }

    /**
     * Uses the same store-and-emit pipeline as loadAnswers, with a sort order in place of type and
     * author.
     */
    private fun loadMyComments(
        loadType: CommentListEvent,
        sort: UserCommentSort,
        search: String?,
    ) {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                try {
                    val userId = authService.userId
                    val comments = updateCommentList(
                        commentService.loadMyComments(loadType, sort, search),
                        userId
                    )
                    comments.forEach { comment ->
                        commentRamDatabase.put(comment.id, comment.commentId, comment)
                    }
                    updateDataCommentList(comments.map { it.id }, userId)
                    sendNewList()
                } catch (error: CancellationException) {
                    if (error is ServerException) {
                        onError(error)
                    }
                } catch (error: Exception) {
                    onError(error)
                }
            }
        }
    }

    /**
     * The server delete comes first, so the store changes only after that request returns without
     * throwing. This path does not go through callOnAuth.
     */
    private fun deleteComment(id: Int) {
        viewModelScope.launch(workers.io) {
            val onDeleteError: (Exception) -> Unit = { error -> onError(error) }
            try {
                commentRamDatabase.get(id)?.let {
                    commentService.deleteComment(it.commentId)
                }

                // The entry is read again after the request because the store may have changed
                // while it waited.
                commentRamDatabase.get(id)?.let { strComment ->
                    val commentId = strComment.commentId
                    // Unlink every removed comment from its parent and drop it from the store
                    var isChanged = false
                    // Each comment that findBranch returns for the server id is detached from its
                    // parent's childIdSet and then removed.
                    commentRamDatabase.findBranch(commentId).forEach { comment ->
                        val isParentChanged = commentRamDatabase.update(comment.parentId) { parent ->
                            parent.copy(childIdSet = parent.childIdSet - comment.id)
                        } || isChanged
                        isChanged = commentRamDatabase.remove(comment.id) || isParentChanged
                    }
                    if (isChanged) {
                        sendNewList()
                    }
                }

                // postValue is used because this coroutine runs on workers.io.
                event.postValue(CommentEffect.NoOp)
            } catch (error: CancellationException) {
                if (error is ServerException) {
                    onDeleteError(error)
                }
            } catch (error: Exception) {
                onDeleteError(error)
            }
        }
    }

    /**
     * Callers edit the store first and then call this, so each emission is a full snapshot taken
     * from getAll.
     */
    private fun sendNewList() {
        sendChange(CommentListState.CommentListChanged(commentRamDatabase.getAll()))
    }

    /**
     * When b is true, the comment is highlighted and expanded. If it was expandable and collapsed,
     * its listed children get its depth plus one; for example, depth 2 gives depth 3. When b is
     * false, only the highlight is cleared. A new list is emitted in both cases.
     */
    private fun changeHighlightComment(id: Int, b: Boolean) {
        val comment = commentRamDatabase.get(id)?: return

        when {
            b -> {
                commentRamDatabase.update(id) { it.copy(isHighlight = true, isExpand = true) }

                // comment was read before the update above, so isExpand here is the old value.
                if (comment.isCanExpand && !comment.isExpand) {
                    comment.childIdSet.forEach { id ->
                        commentRamDatabase.update(id) { child -> child.copy(depth = comment.depth + 1) }
                    }
                }
            }

            else -> commentRamDatabase.update(id) { it.copy(isHighlight = false) }
        }
        sendNewList()
    }

    /**
     * Returns early if the comment cannot expand or is already in the requested state. Expanding
     * keeps the comment's own isBranchVisible, while collapsing forces it to true. Each listed
     * child becomes visible only when expanding a visible comment. Example: collapsing sets the
     * parent to visible and every child to hidden.
     */
    private fun commentChangeExpand(id: Int, b: Boolean) {

        var comment = commentRamDatabase.get(id)?: return

        if (!comment.isCanExpand || b && comment.isExpand || !b && !comment.isExpand) return

        comment = comment.copy(
            isBranchVisible = !b || comment.isBranchVisible,
            isExpand = b
        )

        // The comment is written back before updateChildDepth, because that method reads isExpand
        // from the store.
        commentRamDatabase.update(id) { comment }

        updateChildDepth(id)

        comment.childIdSet.forEach { id ->

            commentRamDatabase.update(id) { child -> child.copy(isBranchVisible = b && comment.isBranchVisible) }
            // Depth is also recomputed through each child's own subtree.
            updateChildDepth(id)
        }
        sendNewList()
    }

    private fun showDeleteCommentDialog(id: Int) {
        callOnAuth  {
            event.postValue(CommentEffect.DeleteDialogEffect(id))
        }
    }

    /**
     * The auth check runs on io, and the report screen is then opened on viewModelScope's
     * dispatcher.
     */
    private fun report(userId: Int, commentId: Int) {
        callOnAuth  {
            viewModelScope.launch {
                router?.report(userId, commentId)
            }
        }
    }

    /**
     * x and y are passed through unchanged along with the comment snapshot.
     */
    private fun showRatingDetailDialog(x: Int, y: Int, id: Int) {
        val comment = commentRamDatabase.get(id)?: return
        event.value = CommentEffect.RatingDialogEffect(x, y, comment)
    }

    /**
     * Sets every listed child's depth from this comment and then recurses into that child. A child
     * keeps the same depth as a collapsed expandable parent and otherwise gets one more. Example:
     * a parent at depth 3 gives depth 3 while collapsed and depth 4 once expanded.
     */
    private fun updateChildDepth(id: Int) {
        val baseComment = commentRamDatabase.get(id) ?: return

        baseComment.childIdSet.forEach { childId ->
            commentRamDatabase.update(childId) { child ->
                child.copy(
                    depth = if (baseComment.isCanExpand && !baseComment.isExpand) {
                        baseComment.depth
                    } else {
                        baseComment.depth + 1
                    }
                )
            }
            updateChildDepth(childId)
        }
    }

    /**
     * Merges into the parent's childIdSet the parent's existing set, this id and this comment's
     * own set, then repeats the step for the parent. As a result, each ancestor's set gains the
     * whole chain below it. Example: C (3) under B (2) under A (1) gives B {3} and A {2, 3}. The
     * walk stops at parentId -1 or at a parent missing from the store.
     */
    private fun updateChildIdList(id: Int) {

        val comment = commentRamDatabase.get(id) ?: return
        val parentId = comment.parentId

        if (id == -1 || parentId == -1) return
        val parent = commentRamDatabase.get(parentId) ?: return

        val childSet = comment.childIdSet.toMutableSet()
        childSet.add(id)
        childSet.addAll(parent.childIdSet)

        commentRamDatabase.update(parentId) { it.copy(childIdSet = childSet) }
        updateChildIdList(parentId)
    }

    /**
     * For each item that has a non-EMPTY parent, the parent is added first as a root row at depth
     * 0 with parentId -1, parent info visible and child set {comment.id}. The comment follows it,
     * linked by the parent's local id and carrying the parent's commentData. Without a parent,
     * only the comment is added, with parentId -1 and CommentData.EMPTY.
     */
    private fun updateCommentList(list: List<UserComment>, userId: Int): List<Comment> {

        val result = ArrayList<Comment>()

        list.forEach {
            val parentComment = if (it.parentComment == Comment.EMPTY) null else it.parentComment
            val comment = it.comment

            if (parentComment != null) {
                val childSet = setOf(comment.id)
                // The parent row is marked as having children unless the comment's id is -1.
                val hasChildren = comment.id != -1

                result.add(
                    it.parentComment.copy(
                        isCommentByCurrentUser = parentComment.userId == userId,
                        depth = 0,
                        isVisible = true,
                        hasChildren = hasChildren,
                        childIdSet = childSet,
                        isBranchVisible = true,
                        parentId = -1,
                        parentCommentId = -1,
                        isParentInfoVisible = true,
                        isExpand = false
                    )
                )
            }

            result.add(
                comment.copy(
                    parentCommentData = parentComment?.commentData ?: CommentData.EMPTY,
                    isCommentByCurrentUser = comment.userId == userId,
                    depth = 0,
                    isVisible = true,
                    hasChildren = it.hasChildren,
                    isBranchVisible = false,
                    parentId = parentComment?.id ?: -1,
                    isParentInfoVisible = false,
                    isExpand = false
                )
            )
        }

        return result
    }

    /**
     * Works in three passes. The first sets depth, ownership, isCanExpand and parentCommentData
     * for each id from the parent stored under its parentId. The second rebuilds ancestor child
     * sets. The third reads the entries back from the store. With childDepth null, isCanExpand is
     * always false; with childDepth 3, a comment at depth 3 or deeper becomes expandable.
     */
    private fun updateDataCommentList(
        list: List<Int>,
        userId: Int,
        childDepth: Int? = null,
    ): List<Comment> {

        list.forEach { id ->
            val strComment = commentRamDatabase.get(id)?: return@forEach

            val child = strComment.parentId

            val baseParent = commentRamDatabase.get(child)

            // With no parent in the store, depth is 0. A collapsed expandable parent passes on its
            // own depth; any other parent passes on its depth plus one. Example: a parent at depth
            // 2 that cannot expand gives depth 3.
            val depth = if (baseParent == null) {
                    0
                } else if (baseParent.isCanExpand) {
                    if (!baseParent.isExpand) baseParent.depth else baseParent.depth + 1
                } else {
                    baseParent.depth + 1
                }

            // The parent's commentData from the store is preferred. The data that
            // updateCommentList copied onto the comment is used when the parent is missing or its
            // data is EMPTY.
            val parentComment = baseParent
                ?.takeIf { data -> data.commentData != CommentData.EMPTY }
                ?.commentData
                ?: strComment.parentCommentData

            commentRamDatabase.update(id) {
                it.copy(
                    depth = depth,
                    isCommentByCurrentUser = it.userId == userId,
                    isCanExpand = childDepth != null && depth >= childDepth,
                    parentCommentData = parentComment
                )
            }
        }

        // Walks the ids from last to first, and each call pushes that id and its set up through
        // its ancestors.
        list.reversed().forEach { id ->
            updateChildIdList(id)
        }

        val result = ArrayList<Comment>()

        // Ids missing from the store are skipped, so the result can be shorter than list.
        list.forEach {
            result.add(commentRamDatabase.get(it) ?: return@forEach)
        }

        return result
    }

    /**
     * Sets isBranchVisible on the comment. If the comment has children but none are known locally,
     * they are loaded from the server. Otherwise every id in childIdSet gets the same visibility.
     * If loading fails, the comment's visibility is reverted and the error is reported.
     */
    private fun changeBranchState(id: Int, isShowBranch: Boolean) {
        val comment = commentRamDatabase.get(id) ?: return

        commentRamDatabase.update(id) { it.copy(isBranchVisible = isShowBranch) }

        // The new visibility is emitted at once, before the children arrive.
        if (comment.hasChildren && comment.childIdSet.isEmpty()) {
            sendNewList()
            // Грузим всю ветку
            viewModelScope.launch(workers.io) {
                val onBranchError: (Exception) -> Unit = { error ->
                    commentRamDatabase.update(id) { it.copy(isBranchVisible = !isShowBranch) }
                    sendNewList()
                    onError(error)
                }
                try {
                    val userId = authService.userId
                    val list = commentService.loadChildComments(comment.commentId)

                    when {
                        // An empty answer clears hasChildren, so the next toggle takes the local
                        // branch.
                        list.isEmpty() -> commentRamDatabase.update(id) { it.copy(hasChildren = false) }
                        else -> {
                            val newChildTree = mutableListOf<Int>()
                            // Maps server comment ids to local ids
                            val commentIdMap = SparseIntArray()

                            // Rebuilds the order as the existing ids in their current order, with
                            // the loaded children placed right after the comment. Example: [5, 7]
                            // with children 8 and 9 loaded under 5 gives [5, 8, 9, 7].
                            // commentIdMap holds only entries seen so far, so a child's
                            // parentCommentId resolves to a local id only if that parent appeared
                            // earlier; otherwise it becomes -1.
                            commentRamDatabase.getAll().forEach { savedComment ->
                                commentIdMap.put(savedComment.commentId, savedComment.id)
                                newChildTree.add(savedComment.id)
                                if (savedComment.id == id) {
                                    list.forEach { childComment ->
                                        commentIdMap.put(childComment.commentId, childComment.id)

                                        commentRamDatabase.put(
                                            childComment.id,
                                            childComment.commentId,
                                            childComment.copy(
                                                isBranchVisible = true,
                                                parentId = commentIdMap.get(childComment.parentCommentId, -1)
                                            )
                                        )
                                        newChildTree.add(childComment.id)
                                    }
                                    // Runs after all loaded children are stored, with childDepth 3
                                    // deciding which of them become expandable.
                                    updateDataCommentList(list.map { it.id }, userId, 3)
                                }
                            }
                            commentRamDatabase.setOrder(newChildTree)
                        }
                    }
                    sendNewList()
                } catch (error: CancellationException) {
                    if (error is ServerException) {
                        onBranchError(error)
                    }
                } catch (error: Exception) {
                    onBranchError(error)
                }
            }
        } else {
            comment.childIdSet.forEach { id ->
                commentRamDatabase.update(id) { it.copy(isBranchVisible = isShowBranch) }
            }
            sendNewList()
        }
    }

    /**
     * Builds the view model for a given SavedStateHandle; the other constructor parameters are not
     * part of this call.
     */
    interface CommentViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): CommentViewModel
    }

    companion object {
        private const val MAX_COMMENT_LEVEL = 49
    }
}
