/*
 * Mapper output: progress flags, a mixed list of text, margin and tag rows, and the
 * subscriptions-empty flag.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class SubscriptionTagListPresentationModel(
    val isLoadProgressVisible: Boolean,
    val isRefreshProgressVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean
) : UiModel
