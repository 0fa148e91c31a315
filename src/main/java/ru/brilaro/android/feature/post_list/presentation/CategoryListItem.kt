/*
 * Carries one category's values, with the post count already as text.
 */
package ru.brilaro.android.feature.post_list.presentation

data class CategoryListItem(
    val id: Int,
    val name: String,
    val postCount: String,
    val isSelected: Boolean
)
