/*
 * What the screen renders: three progress flags derived from the single load state, a mixed item
 * list, and whether any community rows exist.
 */
package ru.brilaro.android.feature.community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class CommunityListPresentationModel(
    val isLoadProgressVisible: Boolean,
    val isRefreshProgressVisible: Boolean,
    val isLoadNextPageProgressVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean,
) : UiModel
