/*
 * Serializable bundle of a reply draft's text, videos and image strings.
 */
package ru.brilaro.android.model.post

import java.io.Serializable
import ru.brilaro.android.data.video.model.VideoInfo

data class PostAnswerDraftData(
    val text: String,
    val videos: List<VideoInfo>,
    val images: List<String>
) : Serializable
