package ru.brilaro.android.data.user.api.category

/**
 * Item of the categories_new and categories_order lists of UserCategoryRequest.
 */
data class NameCategory(
    val name: String,
)
