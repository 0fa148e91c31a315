/*
 * User intents on the tag subscription list screen: editing the search query, tapping a tag or its
 * action control, and retrying; each is a UiAction.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SubscriptionTagListAction : UiAction {
    data class SearchQueryChanged(
        val searchQuery: String
    ) : SubscriptionTagListAction()

    data class TagClick(val item: SubscriptionTagItem) : SubscriptionTagListAction()
    data class TagActionClick(val item: SubscriptionTagItem) : SubscriptionTagListAction()
    object Retry : SubscriptionTagListAction()
}
