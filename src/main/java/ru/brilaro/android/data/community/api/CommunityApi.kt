/*
 * Declares the Retrofit endpoints for communities. Each call is a POST whose body is a request
 * object, serialized by the converter set on the Retrofit instance. The functions are suspend, so
 * callers must invoke them from a coroutine.
 */
package ru.brilaro.android.data.community.api

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.community.CommunityActionRequest

interface CommunityApi {

    companion object {
        /**
         * These paths begin with a slash, so Retrofit resolves them against the host root and
         * drops any path the base URL carries.
         */
        const val COMMUNITY_PATH = "/v1/community.get"
        const val LIST_PATH = "/v1/communities.get"
        const val RECOMMENDED_PATH = "/v1/communities.recommended.get"
        const val SEARCH_PATH = "/v1/communities.search"
        const val IGNORE_PATH = "/v1/community.ignore.set"
    }

    @POST(COMMUNITY_PATH)
    suspend fun getCommunity(@Body request: CommunityRequest): CommonCommunityData

    @POST(LIST_PATH)
    suspend fun getCommunityList(@Body request: CommunityListRequest): CommonCommunityResponse

    @POST(RECOMMENDED_PATH)
    suspend fun getRecommendedCommunities(@Body request: CommunitiesRecommendedRequest): CommonCommunityDataList

    @POST(SEARCH_PATH)
    suspend fun searchCommunities(@Body request: CommunitySearchRequest): CommonCommunityDataList

    @POST(IGNORE_PATH)
    suspend fun setIgnoredCommunity(@Body body: CommunityActionRequest): CommonRawCommunitySubscribeResultResponse
}
