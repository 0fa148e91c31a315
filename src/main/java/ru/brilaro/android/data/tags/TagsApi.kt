package ru.brilaro.android.data.tags

import ld.k_2

import rf.o_2

import ru.brilaro.android.data.DataRequest

interface TagsApi {



    @o_2(value = "/tags.popular.get")
    fun getPopularTags(data: DataRequest): k_2<RawTagsResponse>



    @o_2(value = "/tags.top.get")
    fun getTopTags(data: TagRequest): k_2<RawTagsResponse>

    /**
     * Validation is served by the count path, so the method name and path differ.
     */
    @o_2(value = "/tags.count.get")
    fun getValidateTags(data: TagValidateRequest): k_2<RawValidateTagsResponse>

    @o_2(value = "/tags.autocomplete.get")
    fun getAutocompleteTags(data: TagAutoCompleteRequest): k_2<RawAutocompleteTagsResponse>

    /**
     * Subscribe and ignore share request and response types; only the path differs.
     */
    @o_2(value = "/tags.subscribe.set")
    fun setSubscribeTag(data: TagActionRequest): k_2<RawActionTagResponse>

    @o_2(value = "/tags.ignore.set")
    fun setIgnoredTag(data: TagActionRequest): k_2<RawActionTagResponse>

}
