/*
 * Converts GIF viewer input to and from a Bundle, and both directions must use the same key for
 * the URL to survive the round trip.
 */
package ru.brilaro.android.feature.viewer_gif

import android.os.Bundle

fun Bundle.fromBundle(): GifViewerInputData {
    // A missing key yields the given default rather than null, so url stays non-null.
    val url: String = getString("ru.brilaro.android.EXTRA_GIF_URL", "")
    return GifViewerInputData(
        url = url
    )
}

fun GifViewerInputData.toBundle(): Bundle {
    return Bundle().let {
        it.putString("ru.brilaro.android.EXTRA_GIF_URL", this.url)
        it
    }
}
