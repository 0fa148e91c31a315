/*
 * A post tag name; isSystemTag defaults to false when not given.
 */
package ru.brilaro.android.model.post

data class PostTag (

    val tagName: String,

    val isSystemTag: Boolean = false

)
