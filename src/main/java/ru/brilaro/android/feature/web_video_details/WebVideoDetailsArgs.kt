package ru.brilaro.android.feature.web_video_details

/**
 * Input of the web video player: the address of the page that plays the video.
 */
data class WebVideoDetailsArgs(val url: String)
