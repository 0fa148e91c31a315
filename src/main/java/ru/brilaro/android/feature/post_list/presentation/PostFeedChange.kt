/*
 * Lists every state change the post feed can go through. PostFeedReducer turns each change into a
 * new PostFeedState, one at a time.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.post.api.PostStatus
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.user.model.CategoriesResponse
import ru.brilaro.android.feature.post_list.FeedFilter

sealed class PostFeedChange : UiChange {
    data class ProgressVisibility(
        val isLoading: Boolean
    ) : PostFeedChange()

    /**
     * isNextPage decides whether data is appended to the posts already loaded, dropping repeats by
     * postId, or replaces them.
     */
    data class PageLoaded(
        val hiddenPostCount: Int,
        val data: List<Post>,
        val page: Int,
        val isNextPage: Boolean,
        val eof: Boolean,
    ) : PostFeedChange()

    data class HideVisitedChanged(
        val hideVisited: Boolean
    ) : PostFeedChange()

    data class SectionChanged(
        val section: PostSection
    ) : PostFeedChange()

    data class SubtypeChanged(
        val subtype: FeedFilter
    ) : PostFeedChange()

    data class SearchChanged(
        val search: String,
    ) : PostFeedChange()

    /**
     * Carries only an id. The reducer looks it up in the loaded categoryList, so an unknown id
     * keeps the previous selection.
     */
    data class CurrentCategoryChanged(
        val categoryId: Int
    ) : PostFeedChange()

    data class CategoriesLoaded(
        val data: CategoriesResponse
    ) : PostFeedChange()

    data class PostChanged(
        val post: Post
    ) : PostFeedChange()

    /**
     * Only viewsCount from data is applied, to the post whose postId matches.
     */
    data class PostStatusUpdated(
        val data: PostStatus,
        val postId: Int,
    ) : PostFeedChange()
}
