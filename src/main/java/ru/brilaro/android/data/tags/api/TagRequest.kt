/*
 * Top-tags request body; both the search text and user_id may be null.
 */
package ru.brilaro.android.data.tags.api

data class TagRequest(
    val search: String?,
    val user_id: Int?
)
