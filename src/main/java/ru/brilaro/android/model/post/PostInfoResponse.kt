/*
 * Response wrapper read by Gson; every field is nullable, so any missing JSON key leaves its field
 * null.
 */
package ru.brilaro.android.model.post

import com.google.gson.annotations.SerializedName

data class PostInfoResponse(
        val result: Boolean?,
        val message: String?,
        @SerializedName("message_code") val messageCode: Int?,
        val data: PostInfoDataResponse?
)
