/*
 * Turns a PostFeedState into the flat item list the feed screen renders, along with an empty flag
 * and the hidden post count. The list is built in a fixed order: an optional category header, then
 * the posts, then at most one ad, then an optional progress indicator.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.advert.AdItem
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.progress.ProgressIndicator
import ru.brilaro.android.model.ads.YandexAdWrapper

class PostFeedMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // The cast throws ClassCastException for any other state type, so only a PostFeedState may
        // be passed in.
        return toPresentationModel(state as PostFeedState)
    }

    fun toPresentationModel(
        state: PostFeedState,
    ): PostFeedPresentationModel {
        val postItems = state.posts.map { PostItem.create(it) }

        val categoriesItems = state.categoryList.map {
            // postCount becomes text for display. An item is selected when its id equals the id of
            // the state's selectedCategory.
            CategoryListItem(
                id = it.id,
                name = it.name,
                postCount = it.postCount.toString(),
                isSelected = it.id == state.selectedCategory.id,
            )
        }
        val categoriesListItem = if (categoriesItems.isNotEmpty()) {
            listOf(PostCategoryHeaderItem(categoriesItems))
        } else {
            emptyList()
        }

        val progressLoadingItem = if (state.isProgressVisible) {
            listOf(ProgressIndicator.INSTANCE)
        } else {
            emptyList()
        }
        val adItems = if (state.ad.isNotEmpty()) {
            // Only the first ad is shown, and it must be a YandexAdWrapper or the cast fails.
            listOf(AdItem(state.ad.first() as YandexAdWrapper))
        } else {
            emptyList()
        }
        // The order fixes the layout. The progress indicator comes last, so it appears below the
        // posts while a page is loading.
        val allItems: List<Any> = categoriesListItem +
                postItems +
                adItems +
                progressLoadingItem

        // isEmpty is true only when there are no posts and no progress is shown, so loading with
        // zero posts is not empty. isLoadMoreVisible is always false here.
        return PostFeedPresentationModel(
            isLoadMoreVisible = false,
            items = allItems,
            isEmpty = !(postItems.isNotEmpty() || state.isProgressVisible),
            hiddenPostCount = state.hiddenPostCount,
        )
    }
}
