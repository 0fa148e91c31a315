/*
 * Screen actions: a tap on a community item, a tap on that item's action control, a changed search
 * text, or a no-op carrying no data.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CommunityAction : UiAction {

    data class CommunityClick(val item: SubscriptionCommunityItem) : CommunityAction()
    data class CommunityActionClick(val item: SubscriptionCommunityItem) : CommunityAction()
    data class SearchQueryChanged(val searchQuery: String) : CommunityAction()
    object CommunityActionNone : CommunityAction()
}
