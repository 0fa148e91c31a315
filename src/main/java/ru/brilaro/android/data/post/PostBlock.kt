/*
 * One content block of a post; all four fields are required and non-null.
 */
package ru.brilaro.android.data.post

data class PostBlock(
    val id: String,
    val type: String,
    val body: String,
    val url: String
)
