/*
 * Declares Retrofit suspend calls for four tag endpoints. Each call POSTs its argument as the
 * request body and returns a wrapper that holds a nullable payload and a nullable error.
 */
package ru.brilaro.android.data.tags.api

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.tag.TagActionRequest

interface TagsApi {

    @POST("/v1/tags.popular.get")
    suspend fun getPopularTags(@Body dataRequest: DataRequest): CommonRawTagsResponse

    @POST("/v1/tags.top.get")
    suspend fun getTopTags(@Body tagRequest: TagRequest): CommonRawTagsResponse

    @POST("/v1/tags.autocomplete.get")
    suspend fun getAutocompleteTags(@Body tagRequest: TagAutoCompleteRequest): CommonRawAutocompleteTagsResponse

    /**
     * Uses request and result types from the tag-subscription package instead of this package's
     * own.
     */
    @POST("/v1/tags.ignore.set")
    suspend fun setIgnoredTag(@Body request: TagActionRequest): CommonRawTagSubscribeResultResponse
}
