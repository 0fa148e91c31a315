/*
 * Retrofit interface in which each method POSTs its request body to one community endpoint and
 * returns an RxJava Single that emits one reply or an error.
 */
package ru.brilaro.android.data.community

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CommunityApi {
    @POST("/community.get")
    fun getCommunity(@Body request: CommunityRequest): Single<List<RawCommunityData>>

    /**
     * Unlike the single, search and recommended lookups, the list call replies with a
     * RawCommunityResponse wrapper, not a bare list.
     */
    @POST("/communities.get")
    fun getCommunityList(@Body request: CommunityListRequest): Single<RawCommunityResponse>

    @POST("/communities.search")
    fun searchCommunities(@Body request: CommunitySearchRequest): Single<List<RawCommunityData>>

    @POST("/communities.recommended.get")
    fun getRecommendedCommunities(@Body request: CommunitiesRecommendedRequest): Single<List<RawCommunityData>>

    /**
     * Subscribe and ignore share request and response types, so only the path tells them apart.
     */
    @POST("/community.subscribe.set")
    fun setSubscribedCommunity(@Body request: CommunityActionRequest): Single<RawActionCommunityResponse>

    @POST("/community.ignore.set")
    fun setIgnoredCommunity(@Body request: CommunityActionRequest): Single<RawActionCommunityResponse>
}
