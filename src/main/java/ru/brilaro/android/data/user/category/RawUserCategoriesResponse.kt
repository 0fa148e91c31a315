/*
 * Response shape where the category list and the menu flag may each be null.
 */
package ru.brilaro.android.data.user.category

data class RawUserCategoriesResponse(
    val categories: List<RawUserCategory>?,
    val hide_save_stories_menu: Boolean?
)
