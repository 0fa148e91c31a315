/*
 * Holds one integer post id in a field named post_id.
 */
package ru.brilaro.android.model.post

data class RandomPostId(
    val post_id: Int
)
