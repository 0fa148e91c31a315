/*
 * Lists the actions the category settings screen can send as one sealed hierarchy, so a `when`
 * over CategoryAction can cover every case. Object actions carry no data, while data-class actions
 * carry a category id, a title or two list positions.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CategoryAction : UiAction {
    object ReloadAction : CategoryAction()

    object ExitAction : CategoryAction()

    data class HideCategoryMenuChangedAction(
        val hideCategoryMenu: Boolean
    ) : CategoryAction()

    data class CreateCategoryClickAction(
        val title: String
    ) : CategoryAction()

    data class EditCategoryClickAction(
        val categoryId: Int
    ) : CategoryAction()

    data class CategoryEditedAction(
        val categoryId: Int,
        val newTitle: String
    ) : CategoryAction()

    data class DeleteCategoryClickAction(
        val categoryId: Int
    ) : CategoryAction()

    /**
     * Unlike DeleteCategoryClickAction, this one also carries a second id, moveToCategoryId,
     * naming the target category.
     */
    data class DeleteCategoryConfirmedAction(
        val categoryId: Int,
        val moveToCategoryId: Int
    ) : CategoryAction()

    data class MoveCategoryClickAction(
        val categoryId: Int
    ) : CategoryAction()

    data class DeleteCategoryMenuClickAction(
        val categoryId: Int
    ) : CategoryAction()

    /**
     * Refers to categories by their old and new list positions rather than by id.
     */
    data class CategoryMovedAction(
        val oldPosition: Int,
        val newPosition: Int
    ) : CategoryAction()
}
