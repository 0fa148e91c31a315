/*
 * Sends every tag request straight to TagRemoteSource without caching or changing it, so the
 * results and any exceptions come unchanged from the remote source.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.tags.source.TagRemoteSource

class TagRepository(private val tagRemoteSource: TagRemoteSource) {

    suspend fun getAutocompleteTags(tagName: String): List<Tag> {
        return tagRemoteSource.getAutocompleteTags(tagName)
    }

    suspend fun getPopularTags(): List<Tag> {
        return tagRemoteSource.getPopularTags()
    }

    /**
     * A null tagName is passed through as is.
     */
    suspend fun getTopTags(tagName: String?): List<Tag> {
        return tagRemoteSource.getTopTags(tagName)
    }

    suspend fun ignoreTag(
        ignoreId: String,
        action: Action
    ): ActionResult {
        // The ignoreId argument becomes the source's tag argument.
        return tagRemoteSource.ignoreTag(tag = ignoreId, action = action)
    }
}
