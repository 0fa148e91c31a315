/*
 * Serves post data to features by combining a network source with a local store. List, search,
 * status and save calls pass straight to the remote source. Fetched posts are written into the
 * local store, which feeds observePostChanges and getPostById. Preview, duplicate checks and
 * creation read the locally held draft, so savePostDraft must run first for them to see current
 * edits.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.comment.model.PostResponse
import ru.brilaro.android.data.community.model.CommunityPostSection
import ru.brilaro.android.data.post.api.PostStatus
import ru.brilaro.android.data.post.model.DuplicatePost
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostBlockType
import ru.brilaro.android.data.post.model.PostEditData
import ru.brilaro.android.data.post.model.PostListResponse
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.post.model.SubscriptionType
import ru.brilaro.android.data.post.source.PostLocalSource
import ru.brilaro.android.data.post.source.PostRemoteSource
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType
import ru.brilaro.android.feature.write_post.PostLocalDraft

class PostRepository(
    private val postRemoteSource: PostRemoteSource,
    private val postLocalSource: PostLocalSource,
) {
    suspend fun getPostList(
        section: PostSection,
        page: Int?,
        isNew: Boolean? = null,
        perPage: Int? = null,
        subscriptionType: SubscriptionType? = null,
        categoryId: Int? = null,
        query: String? = null,
        sort: String? = null,
        communitySection: CommunityPostSection? = null,
        isFollowing: Boolean? = null,
        dateFrom: String? = null,
        dateTo: String? = null,
    ): PostListResponse {
        return postRemoteSource.getPostList(
            section = section,
            isNew = isNew,
            page = page,
            perPage = perPage,
            subscriptionType = subscriptionType,
            categoryId = categoryId,
            query = query,
            sort = sort,
            communitySection = communitySection,
            isFollowing = isFollowing,
            dateFrom = dateFrom,
            dateTo = dateTo,
        )
    }

    suspend fun getPost(
        postId: Int,
        commentPage: Int? = null,
        sort: CommentSort? = null,
        commentId: Int? = null,
    ): PostResponse {
        // The remote source takes its arguments in a different order (commentId before
        // commentPage), so keep this order when editing either signature.
        val post = postRemoteSource.getPost(postId, commentId, sort, commentPage)

        // Stores the fetched post locally before returning, so observers and getPostById see this
        // copy.
        updatePost(post.post)

        return post
    }

    suspend fun getPostById(postId: Int): Post {
        // Reads only the local store, so the result is whatever getPost or updatePost last stored
        // for this id.
        return postLocalSource.getPostById(postId)
    }

    suspend fun updatePost(post: Post) {
        postLocalSource.updatePost(post)
    }

    fun observePostChanges() = postLocalSource.observePostChanges()

    fun observeDraftChanges() = postLocalSource.observeDraftChanges()

    suspend fun savePostDraft(draft: PostLocalDraft) {
        // The local draft is updated first, so if setDraft throws, the local copy still holds the
        // new content and later preview or duplicate checks use it.
        postLocalSource.updateDraft(draft)
        postRemoteSource.setDraft(draft)
    }

    /**
     * Comes from the server, unlike the drafts used by getPostPreview, getDuplicates and
     * createPost, which are read locally.
     */
    suspend fun getDraft(): PostEditData = postRemoteSource.getDraft()

    suspend fun loadPost(postId: Int): PostEditData = postRemoteSource.loadPost(postId)

    suspend fun getPostStatus(postId: Int): PostStatus = postRemoteSource.getPostStatus(postId)

    suspend fun savePost(postId: Int, action: Action, commentId: Int? = null): ActionResult {
        return postRemoteSource.savePost(postId = postId, action = action, commentId = commentId)
    }

    suspend fun getCommunitiesPosts(page: Int? = null, limit: Int? = null): PostListResponse {
        return postRemoteSource.getCommunitiesPosts(page, limit)
    }

    suspend fun getPostPreview(): PostResponse {
        // Sends the locally held draft, so the preview reflects edits passed to savePostDraft even
        // if the remote save failed.
        return postRemoteSource.getPostPreview(postLocalSource.getDraft())
    }

    suspend fun getDuplicates(): List<DuplicatePost> {
        val draft = postLocalSource.getDraft()
        // Joins the body of every block, whatever its type, with commas. For example, bodies "a"
        // and "b" become "a,b".
        val text = draft.blocks.map { it.body }.joinToString(",")
        val imageUrls = draft.blocks.filter { it.type == PostBlockType.IMAGE }.map { it.url }
        val videoUrls = draft.blocks.filter { it.type == PostBlockType.VIDEO }.map { it.url }
        val videoFileIds = draft.blocks.filter { it.type == PostBlockType.VIDEO_FILE }.map { it.videoFileId }

        val textDuplicates = postRemoteSource.getTextDuplicates(draft.postId, text)
        // Sends one request per image block, one after another. A null url is sent as "", and with
        // no image blocks no request is made.
        val imageDuplicates = imageUrls.flatMap { postRemoteSource.getImageDuplicates(draft.postId, it ?: "") }
        val videoDuplicates = videoUrls.flatMap { postRemoteSource.getVideoDuplicates(draft.postId, it ?: "") }
        // A null videoFileId is sent as -1.
        val videoFileDuplicates = videoFileIds.flatMap { postRemoteSource.getVideoFileDuplicates(draft.postId, it ?: -1) }

        // Results are concatenated in the order text, image, video, video file, and a post found
        // by several checks appears once per match.
        return textDuplicates + imageDuplicates + videoDuplicates + videoFileDuplicates
    }

    suspend fun createPost(): Int {
        // Builds the post from the local draft, not the server's copy from getDraft.
        return postRemoteSource.createPost(postLocalSource.getDraft())
    }

    suspend fun getSimilar(postId: Int): PostListResponse = postRemoteSource.getSimilar(postId)

    suspend fun setPostVisited(postIds: List<Int>): ServerResult {
        return postRemoteSource.setPostVisited(postIds)
    }

    suspend fun searchPosts(page: Int, query: String, data: FilterData): PostListResponse {
        return postRemoteSource.searchPosts(page, query, data)
    }

    suspend fun getCommunityPosts(community: String, page: Int?, section: PostSection): PostListResponse {
        return postRemoteSource.getCommunityPosts(community, page, section)
    }

    suspend fun getUserPosts(
        username: String,
        page: Int? = null,
        sort: ProfileSortType,
        showAll: Boolean
    ): PostListResponse {
        return postRemoteSource.getUserPosts(username, page, sort, showAll)
    }
}
