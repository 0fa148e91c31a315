package ru.brilaro.android.feature.viewer_gif

/**
 * Input of the GIF viewer: the address of the GIF to show.
 */
data class GifViewerInputData(val url: String)
