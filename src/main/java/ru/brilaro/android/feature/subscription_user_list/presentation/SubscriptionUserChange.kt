/*
 * Enumerates the changes the reducer applies to SubscriptionUserListState: load progress
 * transitions, query and search result updates, per-user action flags and a loaded subscription
 * page.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.data.subscriptions.model.UserSubscription

sealed class SubscriptionUserChange : UiChange {
    object RefreshStarted : SubscriptionUserChange()
    object LoadStarted : SubscriptionUserChange()
    object LoadFinished : SubscriptionUserChange()

    data class SearchQueryChanged(
        val searchQuery: String,
    ) : SubscriptionUserChange()

    data class SearchResultReady(
        val userList: List<User>,
    ) : SubscriptionUserChange()

    /**
     * When isActionInProgress is true, the reducer adds userId to the in-progress set, and when
     * false it removes it; the mapper turns set membership into each row's flag.
     */
    data class ActionInProgress(
        val userId: Int,
        val isActionInProgress: Boolean,
    ) : SubscriptionUserChange()

    data class SubscriptionPageLoaded(
        val userList: List<UserSubscription>,
    ) : SubscriptionUserChange()
}
