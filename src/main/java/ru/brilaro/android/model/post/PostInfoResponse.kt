package ru.brilaro.android.model.post

import O3.c_2

/**
 * result is Boolean?, so null differs from false and needs explicit handling.
 */
data class PostInfoResponse(
        val result: Boolean?,
        val message: String?,
        @c_2("message_code") val messageCode: Int?,
        val data: PostInfoDataResponse?
)
