/*
 * Declares the Retrofit endpoints for feeds, single posts, saving, read and visit marks, creation,
 * drafts, preview and duplicate search. Every method is a POST that sends its request object as
 * the body through the Retrofit converter. Each returns an RxJava Single that emits the decoded
 * response or an error. CreatePostRequest serves three endpoints, and editPost and getDraft both
 * decode into RawEditPostResponse.
 */
package ru.brilaro.android.data.post

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest

/**
 * Turns off the IDE's naming and spelling inspections for this interface.
 */
@Suppress("PropertyName", "SpellCheckingInspection")
interface PostApi {
    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * in the base URL.
     */
    @POST("/feed")
    fun getPosts(@Body request: PostListRequest): Single<RawPostListResponse>

    @POST("/story.get")
    fun getPost(@Body request: PostRequest): Single<RawPostResponse>

    @POST("/communities.feed")
    fun getCommunitiesPosts(@Body request: CommunitiesPostListRequest): Single<RawPostListResponse>

    @POST("/community.feed")
    fun getCommunityPosts(@Body request: CommunityPostListRequest): Single<RawPostListResponse>

    @POST("/search")
    fun searchPosts(@Body request: SearchPostListRequest): Single<RawPostListResponse>

    @POST("/saved.story.set")
    fun savePost(@Body request: SavePostRequest): Single<RawSavePostResponse>

    @POST("/story.profile.get")
    fun getUserProfilePosts(@Body request: UserProfilePostsRequest): Single<RawPostListResponse>

    @POST("/stat.user.behavior.set")
    fun setPostReaded(@Body request: ReadedPostRequest): Single<RawResultResponse>

    @POST("/visited.set")
    fun setPostVisited(@Body request: VisitedPostRequest): Single<RawResultResponse>

    @POST("/story.similar")
    fun getSimilarPosts(@Body request: SimilarPostListRequest): Single<RawPostListResponse>

    @POST("/story.create")
    fun createPost(@Body request: CreatePostRequest): Single<RawCreatePostResponse>

    @POST("/story.load")
    fun editPost(@Body request: EditPostRequest): Single<RawEditPostResponse>

    @POST("/story.draft.get")
    fun getDraft(@Body request: UserDataRequest): Single<RawEditPostResponse>

    @POST("/story.draft.set")
    fun setDraft(@Body request: CreatePostRequest): Single<RawResultResponse>

    @POST("/story.preview")
    fun getPostPreview(@Body request: CreatePostRequest): Single<RawPostResponse>

    /**
     * Unlike the other endpoints, this one decodes the response straight into a list, not a single
     * response object.
     */
    @POST("/story.duplicates.search")
    fun getDuplicates(@Body request: DuplicatesPostRequest): Single<List<RawDuplicatesPost>>
}
