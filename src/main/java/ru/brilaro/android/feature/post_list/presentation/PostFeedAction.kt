/*
 * Defines the closed set of user actions a post feed screen can emit, so a handler's `when` over
 * PostFeedAction can cover every case without an else branch. Object variants carry no data, while
 * data-class variants carry the single value the action needs, such as a post position, search
 * text, section, filter, category id or hide flag.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.post_list.FeedFilter

sealed class PostFeedAction : UiAction{
    data object Refresh : PostFeedAction()
    data object LoadMore : PostFeedAction()

    data object CloseClick : PostFeedAction()
    data object CategorySettingsClick : PostFeedAction()

    data class OnPostVisited(
        val position: Int
    ) : PostFeedAction()

    data class SearchPosts(
        val searchText: String
    ) : PostFeedAction()

    data class SectionChanged(
        val type: PostSection
    ) : PostFeedAction()

    data class SubtypeChanged(
        val subtype: FeedFilter
    ) : PostFeedAction()

    data class CategorySelected(
        val categoryId: Int
    ) : PostFeedAction()

    data class HideVisitedChanged(
        val hideVisited: Boolean
    ) : PostFeedAction()
}
