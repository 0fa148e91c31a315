/*
 * Declares the subscription endpoints as a Retrofit interface. Each method sends its request
 * object as the POST body and returns an envelope with a nullable payload and a nullable error.
 * Because the methods suspend and return the body type directly, Retrofit throws an HttpException
 * for non-2xx replies instead of returning an envelope.
 */
package ru.brilaro.android.data.subscriptions.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.community.CommunityActionRequest
import ru.brilaro.android.data.subscriptions.api.community.CommunitySubscriptionsRequest
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.tag.TagActionRequest
import ru.brilaro.android.data.subscriptions.api.tag.TagSubscriptionsRequest
import ru.brilaro.android.data.subscriptions.api.user.CommonRawUserSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.user.CommonRawUserSubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.user.UserActionRequest
import ru.brilaro.android.data.subscriptions.api.user.UserSubscriptionsRequest

interface SubscriptionsApi {

    /**
     * The three list methods share this path; only their request body types differ, so the body
     * alone tells the server which list is wanted.
     */
    @POST("/v1/subs.list.get")
    suspend fun getCommunitySubscriptions(
        @Body request: CommunitySubscriptionsRequest
    ): CommonRawCommunitySubscriptionsResponse

    /**
     * The leading slash makes Retrofit resolve each path against the host of the base URL,
     * dropping any path the base URL itself carries.
     */
    @POST("/v1/community.subscribe.set")
    suspend fun subscribeCommunity(
        @Body request: CommunityActionRequest
    ): CommonRawCommunitySubscribeResultResponse

    @POST("/v1/subs.list.get")
    suspend fun getTagSubscriptions(@Body request: TagSubscriptionsRequest): CommonRawTagSubscriptionsResponse

    @POST("/v1/tags.subscribe.set")
    suspend fun subscribeTag(@Body request: TagActionRequest): CommonRawTagSubscribeResultResponse

    @POST("/v1/subs.list.get")
    suspend fun getUserSubscriptions(@Body request: UserSubscriptionsRequest): CommonRawUserSubscriptionsResponse

    @POST("/v1/user.subscribe.set")
    suspend fun subscribeUser(@Body request: UserActionRequest): CommonRawUserSubscribeResultResponse
}
