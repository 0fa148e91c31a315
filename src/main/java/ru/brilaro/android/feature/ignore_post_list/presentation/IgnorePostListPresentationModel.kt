/*
 * UI model built by IgnorePostListModelMapper: list rows, category tabs, and a count of rule rows
 * alone.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class IgnorePostListPresentationModel(
    val items: List<IgnorePostListItem>,
    val categories: List<IgnoreCategoryListItem>,
    val itemsCount: Int
) : UiModel
