/*
 * Wraps CommunityApi calls that fetch one community, list, recommend, search and ignore
 * communities, and turns the raw replies into app models. Each public suspend method builds a
 * request that starts with the user id from AuthStorage and awaits the API call. If the reply
 * carries an error, the method throws ServerException; otherwise it hands the payload to one of
 * the overloaded convertToDto functions. Those converters replace each missing value with a
 * default (-1, empty string, zero, false or an empty list), so callers always get non-null models.
 * The only state is the two injected dependencies.
 */
package ru.brilaro.android.data.community.source

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.community.api.CommonCommunityData
import ru.brilaro.android.data.community.api.CommonCommunityDataList
import ru.brilaro.android.data.community.api.CommonCommunityResponse
import ru.brilaro.android.data.community.api.CommunitiesRecommendedRequest
import ru.brilaro.android.data.community.api.CommunityApi
import ru.brilaro.android.data.community.api.CommunityListRequest
import ru.brilaro.android.data.community.api.CommunityRequest
import ru.brilaro.android.data.community.api.CommunitySearchRequest
import ru.brilaro.android.data.community.api.RawCommunityData
import ru.brilaro.android.data.community.api.RawCommunityResponse
import ru.brilaro.android.data.community.api.RawCommunityUser
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunityResponse
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.data.community.model.CommunityType
import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.community.CommunityActionRequest
import ru.brilaro.android.data.subscriptions.api.community.RawCommunitySubscribeResultResponse
import ru.brilaro.android.data.user.model.User

/**
 * getUserId is read inside each method, so every request carries whatever id authStorage returns
 * at the moment of that call.
 */
class CommunityRemoteSource(private val api: CommunityApi, private val authStorage: AuthStorage) {

    /**
     * A null response gives total 0, isEndOfList false and an empty list. isEndOfList false means
     * "not at end", so the caller cannot tell it apart from an unfinished page.
     */
    private fun convertToDto(response: RawCommunityResponse?): CommunityResponse {
        // The list items go to the RawCommunityData overload, chosen by Kotlin from their type.
        // Example: total 12 with eof null gives total 12 and isEndOfList false.
        return CommunityResponse(
            total = response?.total ?: 0,
            isEndOfList = response?.eof ?: false,
            communities = response?.list.orEmpty().map { convertToDto(it) },
        )
    }

    suspend fun getCommunity(name: String): CommunityData {
        val response = api.getCommunity(CommunityRequest(authStorage.getUserId(), name))
        // The error check comes before any conversion, so an error reply is never turned into a
        // model. A missing message becomes an empty string and a missing message_code becomes -1.
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1
            )
        }
        // A null payload is not treated as an error here. It comes back as a placeholder community
        // whose id is -1.
        return convertToDto(response.response)
    }

    suspend fun getCommunityList(
        type: CommunityType?,
        filterType: CommunityFilterType?,
        sort: CommunitySort?,
        category: String?,
        followingId: String?,
        count: Int?
    ): CommunityResponse {
        // Each null argument is sent as null. The enum arguments send only their type or sort
        // string.
        val request = CommunityListRequest(
            authStorage.getUserId(),
            type?.type,
            filterType?.type,
            sort?.sort,
            category,
            followingId,
            count
        )
        val response = api.getCommunityList(request)
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1
            )
        }
        // A null payload gives total 0 and an empty list rather than an exception.
        return convertToDto(response.response)
    }

    suspend fun getRecommendedCommunities(excludeId: String): List<CommunityData> {
        // An empty excludeId is sent as null instead of an empty value.
        val response = api.getRecommendedCommunities(
            CommunitiesRecommendedRequest(
                authStorage.getUserId(),
                excludeId.ifEmpty { null })
        )
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1
            )
        }
        // A null list gives an empty result, and each entry is converted on its own.
        return response.response.orEmpty().map { convertToDto(it) }
    }

    suspend fun search(name: String): List<CommunityData> {
        // name is passed unchanged, with no trimming and no check for an empty value.
        val response = api.searchCommunities(CommunitySearchRequest(authStorage.getUserId(), name))
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1
            )
        }
        return response.response.orEmpty().map { convertToDto(it) }
    }

    suspend fun setIgnoredCommunity(
        id: String,
        action: Action
    ): ActionResult {
        // The server receives the target id together with the action's string form.
        val response = api.setIgnoredCommunity(
            CommunityActionRequest(
                authStorage.getUserId(),
                id,
                action.action
            )
        )
        if (response.error != null) {
            throw ServerException(
                response.error.message ?: "",
                response.error.message_code ?: -1
            )
        }
        // Only action and success come from the server here. A null payload gives success false,
        // even though no error was reported.
        return convertToDto(response.response)
    }

    /**
     * A null user maps to id -1 with an empty name and avatar. profile is always "" and all
     * three flags are always false.
     */
    private fun convertToDto(user: RawCommunityUser?): User {
        return User(
            id = user?.id ?: -1,
            name = user?.name.orEmpty(),
            avatar = user?.avatar.orEmpty(),
            profile = "",
            isApproved = false,
            isInSubs = false,
            isIgnored = false
        )
    }

    /**
     * A null record still gives a CommunityData, with id -1, empty strings, zero counts and empty
     * lists. isHidePosts and isHideComments are never read from the raw data and are always false
     * here.
     */
    private fun convertToDto(data: RawCommunityData?): CommunityData {
        // Example: raw data with id 7, a null name and null subscribers maps to id 7, name "" and
        // subscribers 0. Admin, authors, moderators and chiefs all go through the user converter,
        // so a null admin still gives a User with id -1.
        return CommunityData(
            id = data?.id ?: -1,
            name = data?.name.orEmpty(),
            link = data?.link_name.orEmpty(),
            url = data?.url.orEmpty(),
            avatarUrl = data?.avatar_url.orEmpty(),
            backgroundUrl = data?.bg_image_url.orEmpty(),
            tags = data?.tags.orEmpty(),
            stories = data?.stories ?: 0,
            subscribers = data?.subscribers ?: 0,
            description = data?.description.orEmpty(),
            rules = data?.rules.orEmpty(),
            isIgnored = data?.is_ignored ?: false,
            isSubscribed = data?.is_subscribed ?: false,
            communityAdmin = convertToDto(data?.community_admin),
            popularAuthors = data?.popular_authors.orEmpty().map { convertToDto(it) },
            communityModerators = data?.community_moderators.orEmpty().map { convertToDto(it) },
            communityChiefs = data?.community_chiefs.orEmpty().map { convertToDto(it) },
            isHidePosts = false,
            isHideComments = false
        )
    }

    /**
     * id and displayRatePopupTimeout are always -1 and shouldShowPopup is always false. A null
     * response gives success false and an empty action.
     */
    private fun convertToDto(response: RawCommunitySubscribeResultResponse?): ActionResult {
        // Example: a reply with success true and a null action gives action "" and success true,
        // while id and the popup fields keep their fixed defaults.
        return ActionResult(
            action = response?.action.orEmpty(),
            id = -1,
            displayRatePopupTimeout = -1,
            shouldShowPopup = false,
            success = response?.success ?: false
        )
    }
}
