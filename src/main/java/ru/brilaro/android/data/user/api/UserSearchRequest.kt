/*
 * Wraps a single required, non-null query string in its only property, q.
 */
package ru.brilaro.android.data.user.api

data class UserSearchRequest(
    val q: String,
)
