package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

sealed class CategoryAction : HeaderItem {
    object ReloadAction : CategoryAction()

    object ExitAction : CategoryAction()

    data class HideCategoryMenuChanged(
        val isHideCategoryMenu: Boolean
    ) : CategoryAction()

    data class CreateCategoryClick(
        val title: String
    ) : CategoryAction()

    data class EditCategoryClick(
        val categoryId: Int
    ) : CategoryAction()

    data class CategoryEdited(
        val categoryId: Int,
        val newTitle: String
    ) : CategoryAction()

    data class DeleteCategoryClick(
        val categoryId: Int
    ) : CategoryAction()

    /**
     * Carries two ids: the category being deleted and moveToCategoryId, the other category named
     * alongside it.
     */
    data class DeleteCategoryConfirmed(
        val categoryId: Int,
        val moveToCategoryId: Int
    ) : CategoryAction()

    data class MoveCategoryClick(
        val categoryId: Int
    ) : CategoryAction()

    data class DeleteCategoryMenuClick(
        val categoryId: Int
    ) : CategoryAction()

    /**
     * Identified by positions rather than by categoryId, unlike the other per-category actions.
     */
    data class CategoryMoved(
        val oldPosition: Int,
        val newPosition: Int
    ) : CategoryAction()
}
