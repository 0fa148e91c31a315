/*
 * Sealed set of UiChange results for category settings, each holding what one state change needs:
 * a loaded CategoriesResponse, a loading flag, the menu flag, or details of an added, edited,
 * deleted or moved category.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.CategoriesResponse

sealed class CategoryResult : UiChange {

    data class DataLoadedResult(
        val data: CategoriesResponse
    ) : CategoryResult()

    data class ProgressVisibilityResult(
        val isLoading: Boolean
    ) : CategoryResult()

    /**
     * Kept apart from ProgressVisibilityResult, matching the model's separate isInitialLoading and
     * isLoading flags.
     */
    data class InitialLoadVisibilityResult(
        val isLoading: Boolean
    ) : CategoryResult()

    data class HideCategoryMenuChangedResult(
        val hideCategoryMenu: Boolean
    ) : CategoryResult()

    data class NewCategoryAddedResult(
        val title: String
    ) : CategoryResult()

    data class CategoryEditedResult(
        val categoryId: Int,
        val newTitle: String
    ) : CategoryResult()

    /**
     * Unlike DeleteCategoryConfirmedAction, the target here is a String, not an Int id.
     */
    data class CategoryDeletedResult(
        val categoryId: Int,
        val moveToCategory: String
    ) : CategoryResult()

    data class CategoryMovedResult(
        val oldPosition: Int,
        val newPosition: Int,
    ) : CategoryResult()
}
