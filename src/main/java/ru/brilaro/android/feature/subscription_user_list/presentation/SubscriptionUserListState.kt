/*
 * Parcelable screen state holding the load progress, the subscribed users, the filtered search
 * results, the current query and the ids that have an action running.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.subscriptions.model.UserSubscription
import ru.brilaro.android.data.user.model.User

@Parcelize
data class SubscriptionUserListState(
    val loadProgress: LoadState,
    val items: List<UserSubscription>,
    val searchItems: List<User>,
    val searchQuery: String,
    val actionInProcessSet: Set<Int>,
) : UIState {
    companion object {
        /**
         * Starts in Load, so the mapper shows the load indicator and hides the empty placeholder
         * until loading ends.
         */
        private val EMPTY: SubscriptionUserListState =
            SubscriptionUserListState(
                loadProgress = LoadState.Load,
                items = emptyList(),
                searchItems = emptyList(),
                searchQuery = "",
                actionInProcessSet = emptySet(),
            )

        fun getEmpty(): SubscriptionUserListState = EMPTY
    }
}
