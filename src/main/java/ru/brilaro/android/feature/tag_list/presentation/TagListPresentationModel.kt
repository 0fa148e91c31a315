/*
 * Immutable snapshot the tag list screen renders, built by TagListMapper from TagListState.
 */
package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class TagListPresentationModel(
    val isLoadMoreVisible: Boolean,
    val isSearchVisible: Boolean,
    val items: List<TagItem>,
) : UiModel
