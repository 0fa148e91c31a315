/*
 * Result payload of a share request, holding a nullable success flag.
 */
package ru.brilaro.android.data.post_share

data class ShareStoryIdResponse(
    val success: Boolean?,
)
