/*
 * Lists the inputs the subscription user list screen reports: a refresh request, new search query
 * text, and taps on a user row or on its action control.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SubscriptionUserAction : UiAction {

    object Refresh : SubscriptionUserAction()

    data class SearchQueryChanged(
        val searchQuery: String,
    ) : SubscriptionUserAction()

    data class UserClick(
        val item: SubscriptionUserItem,
    ) : SubscriptionUserAction()

    data class UserActionClick(
        val item: SubscriptionUserItem,
    ) : SubscriptionUserAction()
}
