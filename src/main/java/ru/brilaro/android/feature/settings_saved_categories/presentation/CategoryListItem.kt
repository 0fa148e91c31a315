/*
 * One list row; postCount arrives as text from the mapper.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

data class CategoryListItem(
    val id: Int,
    val name: String,
    val postCount: String,
)
