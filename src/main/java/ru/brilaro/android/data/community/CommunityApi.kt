package ru.brilaro.android.data.community

import ld.k_2
import rf.o_2 as POST

/**
 * Subscribe and ignore share one request type and one response type.
 */
interface CommunityApi {
    /**
     * Returns a list although the request carries a single community name.
     */
    @POST("/community.get")
    fun getCommunity(request: CommunityRequest): k_2<List<RawCommunityData>>

    @POST("/communities.get")
    fun getCommunityList(request: CommunityListRequest): k_2<RawCommunityResponse>

    @POST("/communities.search")
    fun searchCommunities(request: CommunitySearchRequest): k_2<List<RawCommunityData>>

    @POST("/communities.recommended.get")
    fun getRecommendedCommunities(request: CommunitiesRecommendedRequest): k_2<List<RawCommunityData>>

    @POST("/community.subscribe.set")
    fun setSubscribedCommunity(request: CommunityActionRequest): k_2<RawActionCommunityResponse>

    @POST("/community.ignore.set")
    fun setIgnoredCommunity(request: CommunityActionRequest): k_2<RawActionCommunityResponse>
}
