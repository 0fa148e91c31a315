/*
 * Wraps exactly one non-null RawPostEditData, reached through the property data.
 */
package ru.brilaro.android.data.post

data class RawEditPostResponse(
    val data: RawPostEditData
)
