/*
 * Pairs a required category id with a required, non-null name string.
 */
package ru.brilaro.android.data.user.api.category

data class RenameCategory(
    val id: Int,
    val name: String,
)
