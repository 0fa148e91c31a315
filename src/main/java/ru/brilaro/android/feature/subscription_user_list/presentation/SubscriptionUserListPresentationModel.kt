/*
 * Render-ready output of the mapper: two progress flags, a mixed-type row list, and whether the
 * subscription list is empty.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class SubscriptionUserListPresentationModel(
    val isLoadProgressVisible: Boolean,
    val isRefreshProgressVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean,
) : UiModel
