/*
 * Holds a user's numeric id, name and avatar string as immutable data.
 */
package ru.brilaro.android.model.user

data class AdvertBlogUser(
    val id: Int,
    val name: String,
    val avatar: String
)
