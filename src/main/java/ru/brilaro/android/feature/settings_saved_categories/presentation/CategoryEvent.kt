/*
 * Sealed set of ContentItem events for category settings, each carrying a category id, plus a name
 * or a list of RemoveCategoryItem where needed.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class CategoryEvent : ContentItem {

    data class EditCategoryEvent(
        val categoryName: String,
        val categoryId: Int,
    ) : CategoryEvent()

    data class MoveCategoryEvent(
        val categoryId: Int,
        val categories: List<RemoveCategoryItem>,
    ) : CategoryEvent()

    data class DeleteCategoryEvent(
        val categoryId: Int,
    ) : CategoryEvent()
}
