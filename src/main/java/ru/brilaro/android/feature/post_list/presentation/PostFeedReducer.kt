/*
 * Applies one PostFeedChange to a PostFeedState by returning a copy, never mutating the input.
 * Filter changes reset page to 0 but keep the loaded posts until a PageLoaded replaces or extends
 * them. PostChanged and PostStatusUpdated patch single posts in place by postId.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class PostFeedReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw if the caller passes another state or change type.
        return reduceChange(state as PostFeedState, change as PostFeedChange)
    }

    fun reduceChange(state: PostFeedState, change: PostFeedChange): PostFeedState {
        // A when expression over the sealed class must be exhaustive, so any new PostFeedChange
        // subtype needs a branch here.
        return when (change) {
            is PostFeedChange.ProgressVisibility -> state.copy(isProgressVisible = change.isLoading)

            is PostFeedChange.PageLoaded -> state.copy(
                posts = if (change.isNextPage) {
                    // Example: loaded ids [1,2,3] plus page [3,4] gives [1,2,3,4]. distinctBy
                    // keeps the first occurrence, so the copy of 3 already on screen wins.
                    state.posts.plus(change.data).distinctBy { it.postId }
                } else {
                    // A first page or refresh discards the old list entirely.
                    change.data
                },
                page = change.page,
                eof = change.eof,
                hiddenPostCount = change.hiddenPostCount,
            )

            is PostFeedChange.HideVisitedChanged -> state.copy(
                page = 0,
                hideVisited = change.hideVisited
            )

            is PostFeedChange.SectionChanged -> state.copy(
                page = 0,
                section = change.section
            )

            is PostFeedChange.SubtypeChanged -> state.copy(
                page = 0,
                subtype = change.subtype,
            )

            is PostFeedChange.SearchChanged -> state.copy(
                page = 0,
                searchQuery = change.search,
            )

            is PostFeedChange.CurrentCategoryChanged -> state.copy(
                page = 0,
                selectedCategory = state.categoryList.firstOrNull { it.id == change.categoryId }
                    ?: state.selectedCategory
            )

            is PostFeedChange.CategoriesLoaded -> state.copy(
                categoryList = change.data.categories
            )

            is PostFeedChange.PostChanged -> state.copy(
                posts = state.posts.map {
                    // A post that is not in the list is not added, and the list order stays
                    // unchanged.
                    if (it.postId == change.post.postId) {
                        change.post
                    } else {
                        it
                    }
                }
            )

            is PostFeedChange.PostStatusUpdated -> state.copy(
                posts = state.posts.map {
                    if (it.postId == change.postId) {
                        // Only viewsCount is copied, and every other field of the post is kept.
                        it.copy(
                            viewsCount = change.data.viewsCount
                        )
                    } else {
                        it
                    }
                }
            )
        }
    }
}
