/*
 * Wraps one category name, used for both categories_new and categories_order.
 */
package ru.brilaro.android.data.user.category

data class NameCategory(
    val name: String
)
