/*
 * State transitions fed to SubscriptionTagListReducer: load and refresh phases, arrival of the
 * subscription page or of search results, query edits, and the start or end of an action on a tag.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.subscriptions.model.TagSubscription
import ru.brilaro.android.data.tags.model.Tag

sealed class SubscriptionTagListChange : UiChange {
    data class SubscriptionPageLoaded(val tagList: List<TagSubscription>) : SubscriptionTagListChange()
    object LoadStarted : SubscriptionTagListChange()
    object RefreshStarted : SubscriptionTagListChange()
    object LoadDone : SubscriptionTagListChange()
    data class SearchQueryChanged(val searchQuery: String) : SubscriptionTagListChange()
    data class SearchResultReady(val tagList: List<Tag>) : SubscriptionTagListChange()
    /**
     * A true flag adds tagName to the state's in-progress set, and false removes it.
     */
    data class ActionInProgress(
        val tagName: String,
        val isActionInProgress: Boolean
    ) : SubscriptionTagListChange()
}
