/*
 * Holds a post's media, text and video fields in one Parcelable value, so it can be put into
 * Android bundles or intents; the companion's EMPTY gives a filled-in placeholder instead of null.
 */
package ru.brilaro.android.data.post.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.data.media.model.MediaAnimationDetails
import ru.brilaro.android.data.media.model.VideoData

/**
 * Parcelize builds the Parcel code from the constructor properties, so each property type,
 * including MediaAnimationDetails and VideoData, must be one Parcel can write.
 */
@Parcelize
data class PostDataDetails(
    val small: String,
    val large: String,
    val animation: MediaAnimationDetails,
    val imgSize: List<Int>,
    val url: String,
    val previewUrl: String,
    val ratio: Float,
    val duration: Int,
    val text: String,
    val html: String,
    val videoId: Int,
    val isMuted: Boolean,
    val mp4: VideoData,
    val webm: VideoData,
    val width: Int,
    val height: Int
) : Parcelable {

    companion object {

        /**
         * Strings and lists are empty, sizes and ratio are zero, and duration and videoId are -1;
         * the nested media fields use their own EMPTY values.
         */
        val EMPTY = PostDataDetails(
            small = "",
            large = "",
            animation = MediaAnimationDetails.EMPTY,
            imgSize = emptyList(),
            url = "",
            previewUrl = "",
            ratio = 0f,
            duration = -1,
            text = "",
            html = "",
            videoId = -1,
            isMuted = false,
            mp4 = VideoData.EMPTY,
            webm = VideoData.EMPTY,
            width = 0,
            height = 0
        )
    }
}
