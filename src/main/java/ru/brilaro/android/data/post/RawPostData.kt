/*
 * Pairs an optional type string with a required details object.
 */
package ru.brilaro.android.data.post

data class RawPostData(
    val type: String?,
    val data: RawPostDataDetails
)
