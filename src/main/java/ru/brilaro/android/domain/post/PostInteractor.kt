/*
 * Forwards post queries, drafts and saves to PostRepository and sends post votes through
 * ReactionRepository. The vote and save toggles read the stored post by id and write the changed
 * copy back at once. Only then do they make the request, and they store the original post again if
 * the result reports no success. A post equal to Post.EMPTY ends a toggle with no change.
 */
package ru.brilaro.android.domain.post

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.post.PostRepository
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.reaction.ReactionRepository
import ru.brilaro.android.data.reaction.model.ReactionType
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType
import ru.brilaro.android.feature.post_list.FeedFilter
import ru.brilaro.android.feature.write_post.PostLocalDraft
import vote.Vote

class PostInteractor(
    private val postRepository: PostRepository,
    private val reactionRepository: ReactionRepository
) {
    suspend fun createPost() = postRepository.createPost()

    suspend fun getCommunityPosts(
        community: String,
        page: Int,
        section: PostSection
    ) = postRepository.getCommunityPosts(community, page, section)

    suspend fun getDraft() = postRepository.getDraft()

    suspend fun getDuplicates() = postRepository.getDuplicates()

    /**
     * The subscriptions flag is true only for FeedFilter.Subscriptions. The query is forwarded
     * unchanged as the search query.
     */
    suspend fun getFeedPosts(
        page: Int,
        flag: Boolean,
        section: PostSection,
        feedFilter: FeedFilter,
        query: String
    ) = postRepository.getPostList(
        section,
        page,
        isNew = flag,
        isFollowing = feedFilter == FeedFilter.Subscriptions,
        query = query,
    )

    suspend fun getPost(postId: Int, page: Int? = null, sort: CommentSort? = null, commentId: Int? = null) =
        postRepository.getPost(postId, page, sort, commentId)

    suspend fun getPostPreview() = postRepository.getPostPreview()

    suspend fun getPostStatus(id: Int) = postRepository.getPostStatus(id)

    /**
     * Only section and page are passed, so the remaining getPostList arguments keep their default
     * values.
     */
    suspend fun getSectionPosts(
        page: Int,
        section: PostSection
    ) = postRepository.getPostList(
        section,
        page,
    )

    suspend fun getSavedPosts(
        page: Int,
        limit: Int
    ) = postRepository.getPostList(
        PostSection.SAVED,
        page,
        categoryId = limit
    )

    /**
     * withNsfw is sent as showAll; by default posts are sorted by TIME and showAll is false.
     */
    suspend fun getUserPosts(
        username: String,
        page: Int? = null,
        sortType: ProfileSortType = ProfileSortType.TIME,
        withNsfw: Boolean = false
    ) = postRepository.getUserPosts(
        username = username,
        page = page,
        sort = sortType,
        showAll = withNsfw
    )

    fun observeDraftChanges() = postRepository.observeDraftChanges()

    fun observePostChanges() = postRepository.observePostChanges()

    /**
     * Sets the vote to up, or clears it when it is already up, and updates the stored post before
     * the vote request.
     */
    suspend fun toggleUpvote(postId: Int) {
        val post =
            getPostById(postId)

        // Post.EMPTY ends the toggle before any write or request.
        if (post == Post.EMPTY) {
            return
        }

        // userVote -1 reads as Down, 1 as Up, and any other value, such as 0, as None.
        val currentVote = when (post.userVote) {
            -1 -> Vote.Down
            1 -> Vote.Up
            else -> Vote.None
        }
        // An upvoted post goes to 0 and any other goes to 1, e.g. userVote -1 becomes 1, so a
        // downvote turns straight into an upvote.
        val vote = if (currentVote == Vote.Up) 0 else 1
        updatePost(post.copy(userVote = vote))
        // The request carries the new vote value itself, not the change from the old one.
        val result = reactionRepository.vote(ReactionType.POST, vote, post.postId)

        // On failure the post read before the change is stored again; the result is not returned
        // to the caller.
        if (!result.success) {
            updatePost(post)
        }
    }

    suspend fun toggleDownvote(postId: Int) {
        val post =
            getPostById(postId)

        if (post == Post.EMPTY) {
            return
        }

        val currentVote = when (post.userVote) {
            -1 -> Vote.Down
            1 -> Vote.Up
            else -> Vote.None
        }
        // Mirror of toggleUpvote: a downvoted post goes to 0 and any other to -1, e.g. 1 becomes
        // -1.
        val vote = if (currentVote == Vote.Down) 0 else -1
        updatePost(post.copy(userVote = vote))
        val result = reactionRepository.vote(ReactionType.POST, vote, post.postId)

        if (!result.success) {
            updatePost(post)
        }
    }

    private suspend fun getPostById(id: Int) = postRepository.getPostById(id)

    suspend fun searchPosts(
        page: Int,
        query: String,
        filterData: FilterData
    ) = postRepository.searchPosts(page, query, filterData)

    /**
     * A single id is wrapped in a one-element list for the repository.
     */
    suspend fun setPostVisited(id: Int) = postRepository.setPostVisited(listOf(id))

    suspend fun toggleSavePost(id: Int): ActionResult {
        val post =
            getPostById(id)

        // Returns ActionResult.EMPTY without a request when the post is Post.EMPTY.
        if (post == Post.EMPTY) {
            return ActionResult.EMPTY
        }

        val action = if (post.isSaved) {
            Action.REMOVE
        } else {
            Action.ADD
        }

        // The stored post is changed before the request, as in toggleUpvote, so the screen shows it
        // and the next call takes the other action.
        updatePost(post.copy(isSaved = action == Action.ADD))
        val result = postRepository.savePost(post.postId, action)

        // The original post is restored on failure, and the result is returned either way so the
        // caller can react.
        if (!result.success) {
            updatePost(post)
        }

        return result
    }

    /**
     * Every early write and rollback in the toggles goes through here.
     */
    private suspend fun updatePost(post: Post) {
        postRepository.updatePost(post)
    }


    suspend fun savePostDraft(draft: PostLocalDraft) =
        postRepository.savePostDraft(draft)

}
