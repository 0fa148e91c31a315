/*
 * Wraps a post-status reply and maps a possibly null RawPostStatus to PostStatus, falling back to
 * PostStatus.EMPTY.
 */
package ru.brilaro.android.data.post.api

data class RawPostStatusResponse(
    val result: Boolean,
    val message: String,
    val messageCode: Int,
    val data: RawPostStatus
)

fun RawPostStatus?.toDomain(): PostStatus {
    return this?.let {
        PostStatus(
            it.v
        )
    } ?: PostStatus.EMPTY
}
