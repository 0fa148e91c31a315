/*
 * Declares Retrofit endpoints for tags, each a POST that sends one request object as its body and
 * delivers the parsed reply through an RxJava Single. Popular tags take only the generic
 * DataRequest, while the other calls take request types that extend BrilaroRequest. A Single emits
 * one value or one error.
 */
package ru.brilaro.android.data.tags

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.DataRequest

interface TagsApi {



    @POST(value = "/tags.popular.get")
    fun getPopularTags(@Body data: DataRequest): Single<RawTagsResponse>



    @POST(value = "/tags.top.get")
    fun getTopTags(@Body data: TagRequest): Single<RawTagsResponse>

    @POST(value = "/tags.count.get")
    fun getValidateTags(@Body data: TagValidateRequest): Single<RawValidateTagsResponse>

    @POST(value = "/tags.autocomplete.get")
    fun getAutocompleteTags(@Body data: TagAutoCompleteRequest): Single<RawAutocompleteTagsResponse>

    /**
     * Subscribe and ignore use the same request and response types and differ only in path.
     */
    @POST(value = "/tags.subscribe.set")
    fun setSubscribeTag(@Body data: TagActionRequest): Single<RawActionTagResponse>

    @POST(value = "/tags.ignore.set")
    fun setIgnoredTag(@Body data: TagActionRequest): Single<RawActionTagResponse>

}
