/*
 * Fetches tag lists and sends tag-ignore actions through TagsApi, adding the user id from
 * AuthStorage to each request. Every public method builds a request, awaits the API call and
 * throws ServerException when the response has an error. Otherwise it converts the raw payload,
 * giving an empty list when the payload or its tags are null.
 */
package ru.brilaro.android.data.tags.source

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.DataRequest
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.subscriptions.api.tag.RawTagSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.tag.TagActionRequest
import ru.brilaro.android.data.tags.api.RawTag
import ru.brilaro.android.data.tags.api.TagAutoCompleteRequest
import ru.brilaro.android.data.tags.api.TagRequest
import ru.brilaro.android.data.tags.api.TagsApi
import ru.brilaro.android.data.tags.model.Tag

class TagRemoteSource(private val api: TagsApi,
                      private val authStorage:AuthStorage) {

    /**
     * A null RawTag, or null fields in it, become an empty name and count -1, the same values as
     * Tag.EMPTY. isInSubs is always false here.
     */
    private fun convertToDto(tag: RawTag?): Tag {
        return Tag(tag?.tag ?: "", tag?.count ?: -1,false)
    }

    suspend fun getAutocompleteTags(query: String): List<Tag> {
        val userId = authStorage.getUserId()
        val request = TagAutoCompleteRequest(query, userId)
        val response = api.getAutocompleteTags(request)
        if (response.error != null) {
            // A missing message falls back to an empty string, and a missing code falls back to
            // -1.
            throw ServerException(response.error?.message?: "", response.error?.message_code?: -1)
        }
        return response.response?.tags?.map { convertToDto(it) } ?: listOf()
    }

    suspend fun getPopularTags(): List<Tag> {
        val userId = authStorage.getUserId()
        // An id of -1 is treated as no user and sent as null, as getTopTags does with takeIf.
        // getAutocompleteTags sends the id unchanged.
        val request = DataRequest(if (userId != -1) userId else null)
        val response = api.getPopularTags(request)
        if (response.error != null) {
            throw ServerException(response.error?.message?: "", response.error?.message_code?: -1)
        }
        return response.response?.tags?.map { convertToDto(it) } ?: listOf()
    }

    suspend fun getTopTags(sort: String?): List<Tag> {
        val userId = authStorage.getUserId()
        val request = TagRequest(sort, userId.takeIf {it != -1 } )
        val response = api.getTopTags(request)
        if (response.error != null) {
            throw ServerException(response.error?.message?: "", response.error?.message_code?: -1)
        }
        return response.response?.tags?.map { convertToDto(it) } ?: listOf()
    }

    private fun convertToDto(response: RawTagSubscribeResultResponse?): ActionResult {
        // The middle three values are fixed. The last is true only for a non-empty tag: "x" gives
        // true, while null or "" gives false.
        return ActionResult(response?.action?: "",-1,-1,false,response?.tag.isNullOrEmpty().not())
    }

    suspend fun ignoreTag(tag: String, action: Action): ActionResult {
        val userId = authStorage.getUserId()
        val request = TagActionRequest(userId, tag, action.action)
        val response = api.setIgnoredTag(request)
        if (response.error != null) {
            throw ServerException(response.error?.message?: "", response.error?.message_code?: -1)
        }
        return convertToDto(response.response)
    }
}
