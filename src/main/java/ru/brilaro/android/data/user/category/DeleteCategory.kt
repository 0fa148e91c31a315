/*
 * Pairs a category id with a move_name string, both required.
 */
package ru.brilaro.android.data.user.category

data class DeleteCategory(
    val id: Int,
    val move_name: String,
)
