/*
 * Request payload bundling category additions, deletions, edits and ordering for one user, plus
 * the menu flag, with each of these nullable.
 */
package ru.brilaro.android.data.user.category

import ru.brilaro.android.data.BrilaroRequest

data class UserCategoryRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: String,
    val categories_new: List<NameCategory>?,
    val categories_delete: List<DeleteCategory>?,
    val categories_edit: List<RenameCategory>?,
    val categories_order: List<NameCategory>?,
    val hide_save_stories_menu: Boolean?,
): BrilaroRequest()
