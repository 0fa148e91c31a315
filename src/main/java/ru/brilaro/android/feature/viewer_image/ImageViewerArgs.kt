package ru.brilaro.android.feature.viewer_image

/**
 * Input of the image viewer: the address of the image to show.
 */
data class ImageViewerArgs(val url: String)
