/*
 * Immutable, parcelable screen state that the reducer copies on every change and the mapper reads;
 * actionInProcessSet holds the names of tags with an action still pending.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.subscriptions.model.TagSubscription
import ru.brilaro.android.data.tags.model.Tag

@Parcelize
data class SubscriptionTagListState(
    val loadProgress: LoadState,
    val items: List<TagSubscription>,
    val searchItems: List<Tag>,
    val searchQuery: String,
    val actionInProcessSet: Set<String>,
) : UIState {

    companion object {
        /**
         * The initial state has loadProgress set to Load, so the load spinner shows and no
         * empty-list text appears until loading ends.
         */
        val empty = SubscriptionTagListState(
            loadProgress = LoadState.Load,
            items = emptyList(),
            searchItems = emptyList(),
            searchQuery = "",
            actionInProcessSet = emptySet()
        )
    }
}
