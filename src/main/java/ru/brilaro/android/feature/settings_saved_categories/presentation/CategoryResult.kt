package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.user.model.CategoriesResponse

sealed class CategoryResult : ItemState {

    data class DataLoaded(
        val data: CategoriesResponse
    ) : CategoryResult()

    /**
     * Kept separate from InitialLoadVisibility, matching the two loading flags in
     * CategoriesSettingsPresentationModel.
     */
    data class ProgressVisibility(
        val isLoading: Boolean
    ) : CategoryResult()

    data class InitialLoadVisibility(
        val isLoading: Boolean
    ) : CategoryResult()

    data class HideCategoryMenuChanged(
        val isHideCategoryMenu: Boolean
    ) : CategoryResult()

    /**
     * Carries only the title, with no categoryId.
     */
    data class NewCategoryAdded(
        val title: String
    ) : CategoryResult()

    data class CategoryEdited(
        val categoryId: Int,
        val newTitle: String
    ) : CategoryResult()

    /**
     * The move target here is a String, whereas DeleteCategoryConfirmed carries it as an Int
     * moveToCategoryId.
     */
    data class CategoryDeleted(
        val categoryId: Int,
        val moveToCategory: String
    ) : CategoryResult()

    data class CategoryMoved(
        val oldPosition: Int,
        val newPosition: Int,
    ) : CategoryResult()
}
