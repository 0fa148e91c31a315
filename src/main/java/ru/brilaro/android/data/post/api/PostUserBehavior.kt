/*
 * Bundles four integers, a flag and a string into one data-class value.
 */
package ru.brilaro.android.data.post.api

data class PostUserBehavior(
    val v: Int,
    val etv: Int,
    val tet: Int,
    val c: Int,
    val e: Boolean,
    val f: String,
)
