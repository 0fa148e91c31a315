/*
 * Tag list returned by both the popular and the top tag calls.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.tags.api.RawTag

data class RawTagsResponse (
        val tags:List<RawTag>
)
