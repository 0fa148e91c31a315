/*
 * Mapper output for the view, where items holds community rows mixed with an empty-list text or a
 * margin item.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class SubscriptionCommunityListPresentationModel(
    val isLoadProgressVisible: Boolean,
    val isRefreshProgressVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean,
) : UiModel
