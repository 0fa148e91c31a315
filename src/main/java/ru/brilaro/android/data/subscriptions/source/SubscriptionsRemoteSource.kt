package ru.brilaro.android.data.subscriptions.source

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.subscriptions.api.SubscriptionsApi
import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.community.CommonRawCommunitySubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.community.CommunityActionRequest
import ru.brilaro.android.data.subscriptions.api.community.CommunitySubscriptionsRequest
import ru.brilaro.android.data.subscriptions.api.community.toDomain
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.tag.CommonRawTagSubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.tag.TagActionRequest
import ru.brilaro.android.data.subscriptions.api.tag.TagSubscriptionsRequest
import ru.brilaro.android.data.subscriptions.api.tag.toDomain
import ru.brilaro.android.data.subscriptions.api.user.CommonRawUserSubscribeResultResponse
import ru.brilaro.android.data.subscriptions.api.user.CommonRawUserSubscriptionsResponse
import ru.brilaro.android.data.subscriptions.api.user.UserActionRequest
import ru.brilaro.android.data.subscriptions.api.user.UserSubscriptionsRequest
import ru.brilaro.android.data.subscriptions.api.user.toDomain
import ru.brilaro.android.data.subscriptions.model.CommunitySubscriptionList
import ru.brilaro.android.data.subscriptions.model.SubscriptionType
import ru.brilaro.android.data.subscriptions.model.TagSubscriptionList
import ru.brilaro.android.data.subscriptions.model.UserSubscriptionList

/**
 * Holds no cache, so each call reaches the API and reflects the server's current state.
 */
class SubscriptionsRemoteSource(
    private val api: SubscriptionsApi,
    private val authStorage: AuthStorage,
) {
    /**
     * The name is passed through to the request, null included, alongside the
     * SubscriptionType.Community code that marks which list is asked for.
     */
    suspend fun getCommunitySubscriptions(name: String?): CommunitySubscriptionList {
        // Read on every call rather than stored, so a request always carries the id that
        // AuthStorage holds at call time.
        val userId = authStorage.getUserId()
        val request = CommunitySubscriptionsRequest(userId, name, SubscriptionType.Community.type)
        val response: CommonRawCommunitySubscriptionsResponse = api.getCommunitySubscriptions(request)
        // When error is set, the let block throws, so the elvis branch never runs. When error is
        // null, let yields null and the payload is mapped instead. A missing message becomes an
        // empty string and a missing message_code becomes -1.
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }

    /**
     * Same flow as getCommunitySubscriptions, with a tag request and the SubscriptionType.Tag
     * code.
     */
    suspend fun getTagSubscriptions(name: String?): TagSubscriptionList {
        val userId = authStorage.getUserId()
        val request = TagSubscriptionsRequest(userId, name, SubscriptionType.Tag.type)
        val response: CommonRawTagSubscriptionsResponse = api.getTagSubscriptions(request)
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }

    /**
     * Same flow again, sending the SubscriptionType.User code and mapping to UserSubscriptionList.
     */
    suspend fun getUserSubscriptions(name: String?): UserSubscriptionList {
        val userId = authStorage.getUserId()
        val request = UserSubscriptionsRequest(userId, name, SubscriptionType.User.type)
        val response: CommonRawUserSubscriptionsResponse = api.getUserSubscriptions(request)
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }

    /**
     * The action's action value is sent as is. This method only forwards it, so whatever Action is
     * passed decides what the server does with the community.
     */
    suspend fun subscribeCommunity(name: String, action: Action): ActionResult {
        val userId = authStorage.getUserId()
        val request = CommunityActionRequest(userId, name, action.action)
        val response: CommonRawCommunitySubscribeResultResponse = api.subscribeCommunity(request)
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }

    suspend fun subscribeTag(name: String, action: Action): ActionResult {
        val userId = authStorage.getUserId()
        val request = TagActionRequest(userId, name, action.action)
        val response: CommonRawTagSubscribeResultResponse = api.subscribeTag(request)
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }

    /**
     * The target is identified by a numeric id, not a name. The request carries both the caller's
     * id and targetUserId.
     */
    suspend fun subscribeUser(targetUserId: Int, action: Action): ActionResult {
        val userId = authStorage.getUserId()
        val request = UserActionRequest(userId, targetUserId, action.action)
        val response: CommonRawUserSubscribeResultResponse = api.subscribeUser(request)
        // Errors surface as ServerException exactly as in the other five methods, so callers can
        // handle them the same way.
        return response.error?.let { throw ServerException(it.message.orEmpty(), it.message_code ?: -1) }
            ?: response.response.toDomain()
    }
}
