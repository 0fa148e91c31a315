/*
 * Converts VideoPlayerSource to and from a Bundle under five fixed keys; toBundle writes exactly
 * the keys fromBundle reads, so a round trip restores every field.
 */
package ru.brilaro.android.common.view.video

import android.os.Bundle

fun Bundle.fromBundle(): VideoPlayerSource {
    // Missing keys fall back to an empty URL, muted true, zero width and height, and a null cover
    // URL.
    val url = this.getString("ru.brilaro.android.EXTRA_VIDEO_URL", "")
    val muted = this.getBoolean("ru.brilaro.android.EXTRA_VIDEO_IS_MUTED", true)
    val width = this.getInt("ru.brilaro.android.EXTRA_VIDEO_WIDTH")
    val height = this.getInt("ru.brilaro.android.EXTRA_VIDEO_HEIGHT")
    val cover = this.getString("ru.brilaro.android.EXTRA_VIDEO_COVER_URL")

    return VideoPlayerSource(url!!, coverUrl = cover, width = width, height = height, isMuted = muted)
}

fun VideoPlayerSource.toBundle(): Bundle {
    return Bundle().apply {
        putString("ru.brilaro.android.EXTRA_VIDEO_URL", this@toBundle.url)
        putString("ru.brilaro.android.EXTRA_VIDEO_COVER_URL", coverUrl)
        putInt("ru.brilaro.android.EXTRA_VIDEO_WIDTH", width)
        putInt("ru.brilaro.android.EXTRA_VIDEO_HEIGHT", height)
        putBoolean("ru.brilaro.android.EXTRA_VIDEO_IS_MUTED", isMuted)
    }
}
