package ru.brilaro.android.data.user.model

/**
 * The user's saved-posts categories and whether the save menu is hidden.
 */
data class CategoriesResponse(
    val categories: List<Category>,
    val hideSaveStoriesMenu: Boolean,
)
