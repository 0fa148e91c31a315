package ru.brilaro.android.data.tags.api

import j7.a_2
import j7.o_2

import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.tag.TagActionRequest

/**
 * Popular and top tags share one response wrapper; autocomplete and ignore each use their own.
 */
internal interface TagsApi {

    @o_2("/v1/tags.popular.get")
    suspend fun getPopularTags(@a_2 dataRequest: DataRequest): CommonRawTagsResponse

    @o_2("/v1/tags.top.get")
    suspend fun getTopTags(@a_2 tagRequest: TagRequest): CommonRawTagsResponse

    @o_2("/v1/tags.autocomplete.get")
    suspend fun getAutocompleteTags(@a_2 tagRequest: TagAutoCompleteRequest): CommonRawAutocompleteTagsResponse

    /**
     * Ignoring a tag reuses the subscription request and result types.
     */
    @o_2("/v1/tags.ignore.set")
    suspend fun setIgnoredTag(@a_2 request: TagActionRequest): CommonRawTagSubscribeResultResponse
}
