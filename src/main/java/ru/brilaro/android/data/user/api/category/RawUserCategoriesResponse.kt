/*
 * Holds a nullable list of RawUserCategory and a nullable boolean flag.
 */
package ru.brilaro.android.data.user.api.category

data class RawUserCategoriesResponse(
    val categories: List<RawUserCategory>?,
    val hide_save_stories_menu: Boolean?,
)
