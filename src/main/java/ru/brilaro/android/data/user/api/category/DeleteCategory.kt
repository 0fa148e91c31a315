/*
 * Pairs a required category id with an optional, nullable move_name string.
 */
package ru.brilaro.android.data.user.api.category

data class DeleteCategory(
    val id: Int,
    val move_name: String?,
)
