/*
 * Pairs a category id with a required name, used in categories_edit.
 */
package ru.brilaro.android.data.user.category

data class RenameCategory(
    val id: Int,
    val name: String
)
