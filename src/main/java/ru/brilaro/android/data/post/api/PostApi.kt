/*
 * Declares the Retrofit endpoints for feeds, single stories, drafts and saving. Each call is a
 * suspend POST that sends its request object as the JSON body and converts the reply into the
 * named raw response type. Each path starts with a slash, so Retrofit resolves it from the host
 * root rather than from any path in the base URL.
 */
package ru.brilaro.android.data.post.api

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.comment.api.CommonRawPostResponse

interface PostApi {

    /**
     * The general, communities, single-community, similar, profile and search feeds all return
     * CommonRawPostListResponse, so callers can share one list-parsing path.
     */
    @POST("/v1/feed")
    suspend fun getPosts(
        @Body request: PostListRequest,
    ): CommonRawPostListResponse

    @POST("/v1/communities.feed")
    suspend fun getCommunitiesPosts(
        @Body request: CommunitiesPostListRequest,
    ): CommonRawPostListResponse

    @POST("/v1/community.feed")
    suspend fun getCommunityPosts(
        @Body request: CommunityPostListRequest,
    ): CommonRawPostListResponse

    @POST("/v1/story.get")
    suspend fun getPost(
        @Body request: PostRequest,
    ): CommonRawPostResponse

    @POST("/v1/story.similar")
    suspend fun getSimilarPosts(
        @Body request: SimilarPostListRequest,
    ): CommonRawPostListResponse

    @POST("/v1/story.profile.get")
    suspend fun getUserProfilePosts(
        @Body request: UserProfilePostsRequest,
    ): CommonRawPostListResponse

    /**
     * Preview, create and draft save all take CreatePostRequest, so the same built request can be
     * previewed and then published or saved as a draft.
     */
    @POST("/v1/story.preview")
    suspend fun getPostPreview(
        @Body request: CreatePostRequest,
    ): CommonRawPostResponse

    @POST("/v1/story.duplicates.search")
    suspend fun getDuplicates(
        @Body request: DuplicatesPostRequest,
    ): CommonRawDuplicatesResponse

    /**
     * This call and loadPost both return CommonRawEditPostResponse. The draft is fetched with
     * generic user data, while a stored story is fetched by its story and user ids.
     */
    @POST("/v1/story.draft.get")
    suspend fun getDraft(
        @Body request: UserDataRequest,
    ): CommonRawEditPostResponse

    @POST("/v1/search")
    suspend fun searchPosts(
        @Body request: SearchPostListRequest,
    ): CommonRawPostListResponse

    @POST("/v1/story.load")
    suspend fun loadPost(
        @Body request: EditPostRequest,
    ): CommonRawEditPostResponse


    /**
     * Visited marking and draft saving return only RawResultResponse and carry no post payload.
     */
    @POST("/v1/visited.set")
    suspend fun setPostVisited(
        @Body request: VisitedPostRequest,
    ): RawResultResponse

    @POST("/v1/saved.story.set")
    suspend fun savePost(
        @Body request: SavePostRequest,
    ): CommonRawSavePostResponse

    @POST("/v1/story.create")
    suspend fun createPost(
        @Body request: CreatePostRequest,
    ): CommonRawCreatePostResponse

    @POST("/v1/story.draft.set")
    suspend fun setDraft(
        @Body request: CreatePostRequest,
    ): RawResultResponse
}
