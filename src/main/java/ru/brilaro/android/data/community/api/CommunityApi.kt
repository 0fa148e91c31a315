package ru.brilaro.android.data.community.api

import j7.a_2
import j7.o_2

import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.community.CommunityActionRequest

interface CommunityApi {

    /**
     * These are compile-time constants so the annotations below can take them as arguments.
     */
    companion object {
        const val COMMUNITY_PATH = "/v1/community.get"
        const val LIST_PATH = "/v1/communities.get"
        const val RECOMMENDED_PATH = "/v1/communities.recommended.get"
        const val SEARCH_PATH = "/v1/communities.search"
        const val IGNORE_PATH = "/v1/community.ignore.set"
    }

    @o_2(COMMUNITY_PATH)
    suspend fun getCommunity(@a_2 request: CommunityRequest): CommonCommunityData

    @o_2(LIST_PATH)
    suspend fun getCommunityList(@a_2 request: CommunityListRequest): CommonCommunityResponse

    @o_2(RECOMMENDED_PATH)
    suspend fun getRecommendedCommunities(@a_2 request: CommunitiesRecommendedRequest): CommonCommunityDataList

    @o_2(SEARCH_PATH)
    suspend fun searchCommunities(@a_2 request: CommunitySearchRequest): CommonCommunityDataList

    /**
     * This takes a request type from the subscriptions package and returns a result type from it,
     * rather than a community type.
     */
    @o_2(IGNORE_PATH)
    suspend fun setIgnoredCommunity(@a_2 body: CommunityActionRequest): CommonRawCommunitySubscribeResultResponse
}
