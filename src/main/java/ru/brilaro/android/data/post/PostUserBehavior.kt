/*
 * Groups four Int values, one Boolean and one String into an immutable value.
 */
package ru.brilaro.android.data.post

data class PostUserBehavior(
    val v: Int,
    val etv: Int,
    val tet: Int,
    val c: Int,
    val e: Boolean,
    val f: String,
)
