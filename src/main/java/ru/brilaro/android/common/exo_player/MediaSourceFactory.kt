/*
 * Builds a Media3 MediaSource from a URL string and sets the URL as the item's tag. URLs ending in
 * mp4 or mov get progressive playback, and every other URL is treated as HLS. Progressive sources
 * always read through the injected cache factory. HLS uses that cache factory only when caching is
 * enabled.
 */
package ru.brilaro.android.common.exo_player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import ru.brilaro.android.R

class MediaSourceFactory(
    private val context: Context,
    private val cacheFactory: CacheDataSource.Factory,
) {
    fun createMediaSource(videoUrl: String, isCachingEnabled: Boolean): MediaSource {
        val mediaSourceUri = Uri.parse(videoUrl)
        val mediaItem = MediaItem.Builder()
            .setTag(videoUrl)
            .setUri(mediaSourceUri)
            .build()

        // This is a case-insensitive suffix test on the whole string. "clip.MP4" matches, but
        // "clip.mp4?x=1" does not and goes down the HLS path.
        val isMp4 = videoUrl.endsWith("mp4", true)
        val isMov = videoUrl.endsWith("mov", true)
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))

        return if (isMp4 || isMov) {
            ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem)
        } else {
            if (isCachingEnabled) {
                HlsMediaSource.Factory(cacheFactory).createMediaSource(mediaItem)
            } else {
                // Without caching, HLS is fetched through a plain data source that carries the
                // app-name user agent.
                val defaultDataSourceFactory =
                    DefaultDataSourceFactory(context, userAgent)
                HlsMediaSource.Factory(
                    DefaultHlsDataSourceFactory(defaultDataSourceFactory)
                ).createMediaSource(mediaItem)
            }
        }
    }
}
