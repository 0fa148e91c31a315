/*
 * Parses video info fields from JSON, each field nullable, and turns them into a VideoInfo with
 * empty, zero or false defaults.
 */
package ru.brilaro.android.data.video.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.brilaro.android.data.video.model.VideoInfo

data class VideoInfoGetResponse(
    val id: String?,
    val url: String?,
    val host: String?,
    val ratio: Float?,
    val duration: Int?,
    val thumb: String?,
    @SerializedName("is_nsfw") val isNsfw: Boolean?,
    val type: String?) : Serializable {
    /**
     * On a non-null receiver, this member is called instead of the nullable-receiver extension.
     * Both apply the same defaults.
     */
    fun toDomain() = VideoInfo(
        id ?: "",
        url ?: "",
        host ?: "",
        ratio ?: 0f,
        duration ?: 0,
        thumb ?: "",
        isNsfw ?: false,
        type ?: ""
    )
}
