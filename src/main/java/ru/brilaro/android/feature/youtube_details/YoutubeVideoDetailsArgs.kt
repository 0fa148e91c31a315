package ru.brilaro.android.feature.youtube_details

import android.os.Bundle

/**
 * Input of the YouTube video screen: the video's address.
 */
data class YoutubeVideoDetailsArgs(val url: String)

/**
 * Both functions must use the same key. A missing url reads back as "".
 */
fun YoutubeVideoDetailsArgs.toBundle() = Bundle().apply {
    putString("ru.brilaro.android.EXTRA_YOUTUBE_URL", url)
}

fun Bundle.fromBundle() = YoutubeVideoDetailsArgs(
    url = getString("ru.brilaro.android.EXTRA_YOUTUBE_URL", "")
)
