/*
 * Holds one required Int, v; unlike the sibling raw types, it is not nullable.
 */
package ru.brilaro.android.data.post.api

data class RawPostStatus(
    val v: Int,
)
