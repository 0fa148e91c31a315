package ru.brilaro.android.data.user.api.category

/**
 * Body of saved.categories.set: the categories to create, delete (moving their posts), rename and
 * the new order.
 */
data class UserCategoryRequest(
    val user_id: Int,
    val categories_new: List<NameCategory>?,
    val categories_delete: List<DeleteCategory>?,
    val categories_edit: List<RenameCategory>?,
    val categories_order: List<NameCategory>?,
    val hide_save_stories_menu: Boolean?,
)
