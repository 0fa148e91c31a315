/*
 * Sorts videos by hosting source from a host name.
 */
package ru.brilaro.android.data.media.model

enum class VideoSource {
    Youtube, VK, Vimeo, Default
}

fun getSource(host: String): VideoSource {
    // Only exact lowercase "youtube" matches.
    return when (host) {
        "youtube" -> VideoSource.Youtube
        else -> VideoSource.Default
    }
}
