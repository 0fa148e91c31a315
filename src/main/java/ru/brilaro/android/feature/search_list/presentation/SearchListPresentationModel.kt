/*
 * Carries the mapped list rows, an emptiness flag and the search list type.
 */
package ru.brilaro.android.feature.search_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.feature.search_list.SearchListType

data class SearchListPresentationModel(
    val items: List<UiModel>,
    val isEmpty: Boolean,
    val type: SearchListType,
) : UiModel
