/*
 * Converts WebVideoDetailsArgs to and from a Bundle under one fixed key.
 */
package ru.brilaro.android.feature.web_video_details

import android.os.Bundle

fun Bundle.fromBundle(): WebVideoDetailsArgs {
    // When the key is absent, getString returns the given default rather than null.
    val url: String = getString("ru.brilaro.android.EXTRA_VIDEO_URL", "")
    return WebVideoDetailsArgs(url)
}

fun WebVideoDetailsArgs.toBundle(): Bundle = Bundle().apply {
    putString("ru.brilaro.android.EXTRA_VIDEO_URL", url)
}
