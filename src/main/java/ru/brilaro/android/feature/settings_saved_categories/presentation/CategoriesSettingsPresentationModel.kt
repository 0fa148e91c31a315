/*
 * Screen state for category settings: two loading flags, the category list and a menu-hidden flag.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class CategoriesSettingsPresentationModel(
    val isLoading: Boolean,
    val isInitialLoading: Boolean,
    val categories: List<CategoryListItem>,
    val isCategoryMenuHidden: Boolean
) : UiModel
