/*
 * Immutable input for opening one media item in the media flow.
 */
package ru.brilaro.android.feature.flow_media

data class MediaInputData(
    val type: MediaType,
    val url: String,
    val isMuted: Boolean,
    val isInternalVideo: Boolean,
    val postTitle: String
)
