/*
 * Save-post request in which user_id acts on story_id, with an optional cat_id.
 */
package ru.brilaro.android.data.post.api

data class SavePostRequest(
    val user_id: Int,
    val story_id: Int,
    val action: String,
    val cat_id: Int?
)
