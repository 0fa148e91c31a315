package ru.brilaro.android.data.post

import ld.k_2

import rf.o_2

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest

/**
 * Several feed calls share RawPostListResponse, so its shape must fit every one of them.
 */
@Suppress("PropertyName", "SpellCheckingInspection")
interface PostApi {
    @o_2("/feed")
    fun getPosts(request: PostListRequest): k_2<RawPostListResponse>

    @o_2("/story.get")
    fun getPost(request: PostRequest): k_2<RawPostResponse>

    @o_2("/communities.feed")
    fun getCommunitiesPosts(request: CommunitiesPostListRequest): k_2<RawPostListResponse>

    @o_2("/community.feed")
    fun getCommunityPosts(request: CommunityPostListRequest): k_2<RawPostListResponse>

    @o_2("/search")
    fun searchPosts(request: SearchPostListRequest): k_2<RawPostListResponse>

    @o_2("/saved.story.set")
    fun savePost(request: SavePostRequest): k_2<RawSavePostResponse>

    @o_2("/story.profile.get")
    fun getUserProfilePosts(request: UserProfilePostsRequest): k_2<RawPostListResponse>

    @o_2("/stat.user.behavior.set")
    fun setPostReaded(request: ReadedPostRequest): k_2<RawResultResponse>

    @o_2("/visited.set")
    fun setPostVisited(request: VisitedPostRequest): k_2<RawResultResponse>

    @o_2("/story.similar")
    fun getSimilarPosts(request: SimilarPostListRequest): k_2<RawPostListResponse>

    @o_2("/story.create")
    fun createPost(request: CreatePostRequest): k_2<RawCreatePostResponse>

    /**
     * Despite the name, this loads a story and shares its response type with getDraft.
     */
    @o_2("/story.load")
    fun editPost(request: EditPostRequest): k_2<RawEditPostResponse>

    @o_2("/story.draft.get")
    fun getDraft(request: UserDataRequest): k_2<RawEditPostResponse>

    /**
     * Reuses the creation body but returns RawResultResponse rather than RawCreatePostResponse.
     */
    @o_2("/story.draft.set")
    fun setDraft(request: CreatePostRequest): k_2<RawResultResponse>

    @o_2("/story.preview")
    fun getPostPreview(request: CreatePostRequest): k_2<RawPostResponse>

    /**
     * The only call here whose response is a bare list.
     */
    @o_2("/story.duplicates.search")
    fun getDuplicates(request: DuplicatesPostRequest): k_2<List<RawDuplicatesPost>>
}
