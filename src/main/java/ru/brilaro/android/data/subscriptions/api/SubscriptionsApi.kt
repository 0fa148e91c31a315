package ru.brilaro.android.data.subscriptions.api

import j7.a_2
import j7.o_2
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

/**
 * The three list calls share the subs.list.get endpoint, so only the request body tells community,
 * tag and user lists apart.
 */
interface SubscriptionsApi {

    @o_2("/v1/subs.list.get")
    suspend fun getCommunitySubscriptions(
        @a_2 request: CommunitySubscriptionsRequest
    ): CommonRawCommunitySubscriptionsResponse

    /**
     * Subscribe calls use a separate endpoint per kind, unlike the shared list endpoint.
     */
    @o_2("/v1/community.subscribe.set")
    suspend fun subscribeCommunity(
        @a_2 request: CommunityActionRequest
    ): CommonRawCommunitySubscribeResultResponse

    @o_2("/v1/subs.list.get")
    suspend fun getTagSubscriptions(@a_2 request: TagSubscriptionsRequest): CommonRawTagSubscriptionsResponse

    @o_2("/v1/tags.subscribe.set")
    suspend fun subscribeTag(@a_2 request: TagActionRequest): CommonRawTagSubscribeResultResponse

    @o_2("/v1/subs.list.get")
    suspend fun getUserSubscriptions(@a_2 request: UserSubscriptionsRequest): CommonRawUserSubscriptionsResponse

    /**
     * Users are addressed by numeric id here, while communities and tags are addressed by name.
     */
    @o_2("/v1/user.subscribe.set")
    suspend fun subscribeUser(@a_2 request: UserActionRequest): CommonRawUserSubscribeResultResponse
}
