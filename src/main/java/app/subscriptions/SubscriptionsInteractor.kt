/*
 * Wraps the subscriptions repository. Each subscribe/unsubscribe pair calls the same repository
 * method, with Action.ADD or Action.REMOVE. The fetch methods apply the search query only once it
 * is long enough.
 */
package app.subscriptions

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.subscriptions.SubscriptionsRepository

class SubscriptionsInteractor(
        private val repository: SubscriptionsRepository
) {

    suspend fun subscribeToTag(tagName: String) = repository.subscribeTag(tagName, Action.ADD)
    suspend fun unsubscribeFromTag(tagName: String) = repository.subscribeTag(tagName, Action.REMOVE)
    suspend fun subscribeToCommunity(communityName: String) = repository.subscribeCommunity(communityName, Action.ADD)
    suspend fun unsubscribeFromCommunity(communityName: String) = repository.subscribeCommunity(communityName, Action.REMOVE)
    suspend fun subscribeToUser(userId: Int) = repository.subscribeUser(userId, Action.ADD)
    suspend fun unsubscribeFromUser(userId: Int) = repository.subscribeUser(userId, Action.REMOVE)

    /**
     * All three fetches go through getUsedQuery, so the length threshold is changed in one place.
     */
    suspend fun fetchCommunitySubscriptions(query: String) = repository.getCommunitySubscriptions(getUsedQuery(query))

    suspend fun fetchUserSubscriptions(query: String) = repository.getUserSubscriptions(getUsedQuery(query))

    suspend fun fetchTagSubscriptions(query: String) = repository.getTagSubscriptions(getUsedQuery(query))

    // Queries shorter than three characters are not used as a filter
    private fun getUsedQuery(query: String): String? {
        // For example, "ab" (length 2) or "" gives null, while "abc" is passed on unchanged.
        if (query.length < 3) return null
        return query
    }

    companion object

}
