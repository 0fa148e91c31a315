/*
 * Static list helpers for Java callers.
 */
package ru.brilaro.android.utils

import android.content.Context
import ru.brilaro.android.data.video.model.VideoInfo
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.posteditor.PostBlockTextItem

object ListUtils {

    @JvmStatic
    fun joinBlockTexts(postBlocks: List<Any>, context: Context) = postBlocks.mapNotNull { it as? PostBlockTextItem }.joinToString("") { it.getText(context) }

    @JvmStatic
    fun getPostIds(postList: List<Post>) = postList.map { it.id }

    @JvmStatic
    fun distinctStrings(list: List<String>) = list.distinct()

    /**
     * Always returns a new mutable list, so callers may change it without touching the input.
     */
    @JvmStatic
    fun <T> copyOrEmpty(list: List<T>?): List<T> = list?.toMutableList() ?: mutableListOf()

    /**
     * Keeps the first video for each url, in original order.
     */
    @JvmStatic
    fun distinctVideos(videoList: List<VideoInfo>) = videoList.distinctBy { it.url }
}
