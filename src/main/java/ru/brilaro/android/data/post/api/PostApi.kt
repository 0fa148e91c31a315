package ru.brilaro.android.data.post.api

import j7.a_2
import j7.o_2

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.comment.api.CommonRawPostResponse

/**
 * Every call suspends and sends one request object; paths are fixed strings, so renaming a
 * function leaves its endpoint unchanged.
 */
internal interface PostApi {

    /**
     * Feed, community, similar, profile and search lists all return CommonRawPostListResponse.
     */
    @o_2("/v1/feed")
    suspend fun getPosts(
        @a_2 request: PostListRequest,
    ): CommonRawPostListResponse

    @o_2("/v1/communities.feed")
    suspend fun getCommunitiesPosts(
        @a_2 request: CommunitiesPostListRequest,
    ): CommonRawPostListResponse

    @o_2("/v1/community.feed")
    suspend fun getCommunityPosts(
        @a_2 request: CommunityPostListRequest,
    ): CommonRawPostListResponse

    @o_2("/v1/story.get")
    suspend fun getPost(
        @a_2 request: PostRequest,
    ): CommonRawPostResponse

    @o_2("/v1/story.similar")
    suspend fun getSimilarPosts(
        @a_2 request: SimilarPostListRequest,
    ): CommonRawPostListResponse

    @o_2("/v1/story.profile.get")
    suspend fun getUserProfilePosts(
        @a_2 request: UserProfilePostsRequest,
    ): CommonRawPostListResponse

    /**
     * Preview, create and draft-set all take CreatePostRequest, so a field change reaches all
     * three endpoints.
     */
    @o_2("/v1/story.preview")
    suspend fun getPostPreview(
        @a_2 request: CreatePostRequest,
    ): CommonRawPostResponse

    @o_2("/v1/story.duplicates.search")
    suspend fun getDuplicates(
        @a_2 request: DuplicatesPostRequest,
    ): CommonRawDuplicatesResponse

    /**
     * Draft get and story load both return CommonRawEditPostResponse, so changing that type
     * affects both.
     */
    @o_2("/v1/story.draft.get")
    suspend fun getDraft(
        @a_2 request: UserDataRequest,
    ): CommonRawEditPostResponse

    @o_2("/v1/search")
    suspend fun searchPosts(
        @a_2 request: SearchPostListRequest,
    ): CommonRawPostListResponse

    @o_2("/v1/story.load")
    suspend fun loadPost(
        @a_2 request: EditPostRequest,
    ): CommonRawEditPostResponse


    @o_2("/v1/visited.set")
    suspend fun setPostVisited(
        @a_2 request: VisitedPostRequest,
    ): RawResultResponse

    @o_2("/v1/saved.story.set")
    suspend fun savePost(
        @a_2 request: SavePostRequest,
    ): CommonRawSavePostResponse

    @o_2("/v1/story.create")
    suspend fun createPost(
        @a_2 request: CreatePostRequest,
    ): CommonRawCreatePostResponse

    @o_2("/v1/story.draft.set")
    suspend fun setDraft(
        @a_2 request: CreatePostRequest,
    ): RawResultResponse
}
