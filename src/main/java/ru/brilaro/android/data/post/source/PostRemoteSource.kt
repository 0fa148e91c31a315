package ru.brilaro.android.data.post.source

import app.media.model.toPostBlockRequest
import filteroptions.PeriodType
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.UserDataRequest
import ru.brilaro.android.data.comment.api.CommonRawPostResponse
import ru.brilaro.android.data.comment.api.toDomain
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.comment.model.PostResponse
import ru.brilaro.android.data.community.model.CommunityPostSection
import ru.brilaro.android.data.post.api.CommonRawCreatePostResponse
import ru.brilaro.android.data.post.api.CommonRawDuplicatesResponse
import ru.brilaro.android.data.post.api.CommonRawEditPostResponse
import ru.brilaro.android.data.post.api.CommonRawPostListResponse
import ru.brilaro.android.data.post.api.CommonRawSavePostResponse
import ru.brilaro.android.data.post.api.CommunitiesPostListRequest
import ru.brilaro.android.data.post.api.CommunityPostListRequest
import ru.brilaro.android.data.post.api.CreatePostRequest
import ru.brilaro.android.data.post.api.DuplicatesPostRequest
import ru.brilaro.android.data.post.api.EditPostRequest
import ru.brilaro.android.data.post.api.PostApi
import ru.brilaro.android.data.post.api.PostListRequest
import ru.brilaro.android.data.post.api.PostRequest
import ru.brilaro.android.data.post.api.PostStatus
import ru.brilaro.android.data.post.api.PostStatusApi
import ru.brilaro.android.data.post.api.RawDuplicatesPost
import ru.brilaro.android.data.post.api.RawPostStatusResponse
import ru.brilaro.android.data.post.api.SavePostRequest
import ru.brilaro.android.data.post.api.SearchPostListRequest
import ru.brilaro.android.data.post.api.SimilarPostListRequest
import ru.brilaro.android.data.post.api.UserProfilePostsRequest
import ru.brilaro.android.data.post.api.VisitedPostRequest
import ru.brilaro.android.data.post.api.toDomain
import ru.brilaro.android.data.post.model.DuplicatePost
import ru.brilaro.android.data.post.model.PostEditData
import ru.brilaro.android.data.post.model.PostListResponse
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.post.model.SearchType
import ru.brilaro.android.data.post.model.SubscriptionType
import ru.brilaro.android.data.toDomain
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_profile.presentation.ProfileSortType
import ru.brilaro.android.feature.write_post.PostLocalDraft

/**
 * The three dependencies are read-only fields. authStorage.getUserId() is called inside each
 * request build rather than cached here, so every call asks storage again.
 */
class PostRemoteSource(
    private val api: PostApi,
    private val statusApi: PostStatusApi,
    private val authStorage: AuthStorage,
) {
    /**
     * Sends a local draft and returns the story id from the reply. draft.postId becomes story_id
     * unless it is -1: postId -1 sends story_id = null, and postId 42 sends 42. Blocks are
     * converted one by one with toPostBlockRequest, keeping their order, and communityId is passed
     * unchanged.
     */
    suspend fun createPost(draft: PostLocalDraft): Int {
        val response: CommonRawCreatePostResponse = api.createPost(
            CreatePostRequest(
                user_id = authStorage.getUserId(),
                device_id = authStorage.getDeviceId(),
                story_id = if (draft.postId == -1) null else draft.postId,
                blocks = draft.blocks.map { block ->
                    block.toPostBlockRequest()
                },
                title = draft.title,
                is_authors = draft.isMine,
                is_community = draft.isCommunity,
                community = draft.communityId,
                is_adult = draft.isNSFW,
                tags = draft.tags
            )
        )

        // Any non-null error aborts with ServerException. A missing message becomes an empty
        // message and a missing message_code becomes -1, so a reply with an error object but
        // neither field still throws with code -1. Every method below except getPostStatus repeats
        // this check with the same fallbacks.
        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        // A reply with no error but no response body or story_id returns -1 instead of throwing.
        // Callers therefore see -1 both for "no id returned" and for the sentinel used on input.
        return response.response?.story_id ?: -1
    }

    /**
     * offset and limit are passed through unchanged, nulls included, together with the current
     * user id.
     */
    suspend fun getCommunitiesPosts(offset: Int?, limit: Int?): PostListResponse {
        val response: CommonRawPostListResponse = api.getCommunitiesPosts(
            CommunitiesPostListRequest(authStorage.getUserId(), offset, limit)

        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Feed of one community, addressed by its link name. The section is sent by its code and
     * offset may be null. Unlike getCommunitiesPosts there is no limit argument.
     */
    suspend fun getCommunityPosts(
        communityLinkName: String,
        offset: Int?,
        section: PostSection
    ): PostListResponse {
        val response: CommonRawPostListResponse = api.getCommunityPosts(
            CommunityPostListRequest(
                authStorage.getUserId(),
                communityLinkName,
                section.code,
                offset
            )

        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Reads a draft keyed only by the current user id and maps it to PostEditData, the same type
     * loadPost returns for a given story id.
     */
    suspend fun getDraft(): PostEditData {
        val response: CommonRawEditPostResponse = api.getDraft(
            UserDataRequest(authStorage.getUserId())
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Asks for posts with a matching image URL. The four duplicate checks share one endpoint and
     * differ only in the type string and in which of body, url and fid is filled. A postId of -1
     * is sent as a null story_id.
     */
    suspend fun getImageDuplicates(postId: Int, image: String): List<DuplicatePost> {
        val response: CommonRawDuplicatesResponse = api.getDuplicates(
            DuplicatesPostRequest(
                story_id = if (postId == -1) null else postId,
                type = "image",
                body = null,
                url = image,
                fid = null
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        // A null list in an error-free reply yields an empty list rather than an exception.
        return response.response.orEmpty().map(RawDuplicatesPost::toDomain)
    }

    /**
     * Loads one post. commentId, sort and page default to null. A null sort is sent as an empty
     * string rather than left out, while null commentId and page stay null.
     */
    suspend fun getPost(postId: Int, commentId: Int? = null, sort: CommentSort? = null, page: Int? = null): PostResponse {
        val response: CommonRawPostResponse = api.getPost(
            PostRequest(
                selected_comment_id = commentId,
                story_id = postId,
                user_id = authStorage.getUserId(),
                sort = sort?.value ?: "",
                page = page,
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Main feed query. section, subscriptionType and communitySection are sent by their codes, and
     * null optional enums become null fields. isNew maps to hide_visited_stories and isFollowing
     * to subs; query is sent as search.
     */
    suspend fun getPostList(
        section: PostSection,
        isNew: Boolean?,
        page: Int?,
        perPage: Int?,
        subscriptionType: SubscriptionType?,
        categoryId: Int?,
        query: String?,
        sort: String?,
        communitySection: CommunityPostSection?,
        isFollowing: Boolean?,
        dateFrom: String?,
        dateTo: String?,
    ): PostListResponse {
        // From this method community_min_rating and community_name are always null.
        val response: CommonRawPostListResponse = api.getPosts(
            PostListRequest(
                cmd = section.code,
                page = page,
                user_id = authStorage.getUserId(),
                cid = categoryId,
                st = subscriptionType?.code,
                search = query,
                community_min_rating = null,
                community_name = null,
                community_feed = communitySection?.code,
                hide_visited_stories = isNew,
                feed_date_from = dateFrom,
                feed_date_to = dateTo,
                subs = isFollowing
            ))

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Same payload as createPost, but device_id and story_id are forced to null, so the draft's
     * postId and the device id are never sent here. The reply is mapped to a full PostResponse,
     * the type getPost returns.
     */
    suspend fun getPostPreview(draft: PostLocalDraft): PostResponse {
        val response: CommonRawPostResponse = api.getPostPreview(
            CreatePostRequest(
                user_id = authStorage.getUserId(),
                device_id = null,
                story_id = null,
                blocks = draft.blocks.map { block ->
                    block.toPostBlockRequest()
                },
                title = draft.title,
                is_authors = draft.isMine,
                is_community = draft.isCommunity,
                community = draft.communityId,
                is_adult = draft.isNSFW,
                tags = draft.tags
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Uses the separate status API with the bare post id. No error-field check or ServerException
     * happens here; the reply's data is mapped directly.
     */
    suspend fun getPostStatus(postId: Int): PostStatus {
        val rawPostStatusResponse: RawPostStatusResponse = statusApi.getPostStatus(postId)

        return rawPostStatusResponse.data.toDomain()
    }

    /**
     * Posts related to the given one, for the current user. postId is sent as is, with no -1
     * handling.
     */
    suspend fun getSimilar(postId: Int): PostListResponse {
        val response: CommonRawPostListResponse = api.getSimilarPosts(
            SimilarPostListRequest(
                story_id = postId,
                user_id = authStorage.getUserId()
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Text variant: the text goes in body, and url and fid stay null.
     */
    suspend fun getTextDuplicates(postId: Int, text: String): List<DuplicatePost> {
        val response: CommonRawDuplicatesResponse = api.getDuplicates(
            DuplicatesPostRequest(
                story_id = if (postId == -1) null else postId,
                type = "text",
                body = text,
                url = null,
                fid = null
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.orEmpty().map(RawDuplicatesPost::toDomain)
    }

    /**
     * Posts of a profile, looked up by username, with intId sent as the page. The viewer id is
     * sent only when it is positive. For example, a stored id of 5 is sent as 5, while 0 or -1
     * become null, so no viewer is sent.
     */
    suspend fun getUserPosts(
        username: String,
        intId: Int?,
        sortType: ProfileSortType,
        showHidden: Boolean
    ): PostListResponse {
        val response: CommonRawPostListResponse = api.getUserProfilePosts(
            UserProfilePostsRequest(
                user_name = username,
                current_user_id = authStorage.getUserId().takeIf { it > 0 },
                page = intId,
                sort = sortType.sort,
                sort_asc = showHidden
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Video link variant: the link goes in url, and body and fid stay null.
     */
    suspend fun getVideoDuplicates(postId: Int, video: String): List<DuplicatePost> {
        val response: CommonRawDuplicatesResponse = api.getDuplicates(
            DuplicatesPostRequest(
                story_id = if (postId == -1) null else postId,
                type = "video",
                body = null,
                url = video,
                fid = null
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.orEmpty().map(RawDuplicatesPost::toDomain)
    }

    /**
     * Video file variant: only fid carries the file id, and body and url stay null.
     */
    suspend fun getVideoFileDuplicates(postId: Int, fileId: Int): List<DuplicatePost> {
        val response: CommonRawDuplicatesResponse = api.getDuplicates(
            DuplicatesPostRequest(
                story_id = if (postId == -1) null else postId,
                type = "video_file",
                body = null,
                url = null,
                fid = fileId
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.orEmpty().map(RawDuplicatesPost::toDomain)
    }

    /**
     * Loads an existing post for editing by story id and current user. It yields PostEditData,
     * like getDraft.
     */
    suspend fun loadPost(storyId: Int): PostEditData {
        val response: CommonRawEditPostResponse = api.loadPost(
            EditPostRequest(
                story_id = storyId,
                user_id = authStorage.getUserId()
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Applies an action to a post. The Action is sent through its action string, and the reply is
     * mapped to ActionResult.
     */
    suspend fun savePost(postId: Int, action: Action, commentId: Int?): ActionResult {
        val response: CommonRawSavePostResponse = api.savePost(
            SavePostRequest(
                user_id = authStorage.getUserId(),
                story_id = postId,
                action = action.action,
                cat_id = commentId,
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Search that combines free text with the filter state; the offset argument is sent as page.
     * Dates are sent only when period is PeriodType.Period and both bounds are above 0: fromPeriod
     * 100 with toPeriod 0 sends neither. Tags ["a","b"] become "a,b", and an empty list becomes
     * null. hide_visited is true when visited posts are hidden and null, not false, otherwise.
     * Only the first selected user and community are sent; further selections are ignored.
     */
    suspend fun searchPosts(offset: Int, query: String, data: FilterData): PostListResponse {
        val response = api.searchPosts(
            SearchPostListRequest(
                text = query,
                // Search areas are combined by summing their codes; zero means no area filter
                type = buildList {
                    // Each enabled flag adds its type once. With no flag enabled the sum is 0, and
                    // takeIf turns it into null so no type is sent.
                    if(data.isPostAuthors) add(SearchType.Authors)
                    if(data.isPostImage) add(SearchType.Image)
                    if(data.isPostVideo) add(SearchType.Video)
                    if(data.isPostText) add(SearchType.Text)
                    if(data.isPostNsfw) add(SearchType.NSFW)
                }.sumOf { it.code }.takeIf { it != 0 },
                page = offset,
                user_id = authStorage.getUserId(),
                // 666 marks an unset rating
                rating = data.currentRating.takeIf { it != 666 },
                date_from = if(data.period == PeriodType.Period && data.fromPeriod > 0 && data.toPeriod > 0) data.fromPeriod else null,
                date_to = if(data.period == PeriodType.Period && data.fromPeriod > 0 && data.toPeriod > 0) data.toPeriod else null,
                sort = data.showFirstType.rawId,
                tags = data.addedTagList.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") { it },
                hide_visited = true.takeIf { !data.isShowVisited },
                user = data.user.firstOrNull()?.name,
                community = data.community.firstOrNull()?.linkName
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Stores the draft on the server. device_id and story_id are always null, and a communityId of
     * -1 becomes null: communityId 7 is sent as 7, but -1 is sent as no community.
     */
    suspend fun setDraft(draft: PostLocalDraft): ServerResult {
        val response: RawResultResponse = api.setDraft(
            CreatePostRequest(
                user_id = authStorage.getUserId(),
                device_id = null,
                story_id = null,
                blocks = draft.blocks.map { block ->
                    block.toPostBlockRequest()
                },
                title = draft.title,
                is_authors = draft.isMine,
                is_community = draft.isCommunity,
                community = if (draft.communityId == -1) null else draft.communityId,
                is_adult = draft.isNSFW,
                tags = draft.tags
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }

    /**
     * Marks a batch of posts as visited in one request. The list is sent as given, so duplicates
     * or an empty list reach the server unchanged.
     */
    suspend fun setPostVisited(postIds: List<Int>): ServerResult {
        val response: RawResultResponse = api.setPostVisited(
            VisitedPostRequest(
                story_ids = postIds,
                user_id = authStorage.getUserId()
            )
        )

        if (response.error != null) throw ServerException(
            message = response.error?.message.orEmpty(),
            code = response.error?.message_code ?: -1
        )

        return response.response.toDomain()
    }
}
