/*
 * Immutable screen model built by PostFeedMapper. items holds mixed item types.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class PostFeedPresentationModel(
    val isLoadMoreVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean,
    val hiddenPostCount: Int,
) : UiModel
