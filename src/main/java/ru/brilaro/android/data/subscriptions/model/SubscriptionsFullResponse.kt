/*
 * Holds six lists: followed tags, users and communities, plus three parallel search lists of the
 * same kinds, all typed with the shared domain models.
 */
package ru.brilaro.android.data.subscriptions.model

import ru.brilaro.android.data.community.model.Community
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

data class SubscriptionsFullResponse(
    val tags: List<Tag>,
    val users: List<User>,
    val communities: List<Community>,
    val searchTags: List<Tag>,
    val searchUsers: List<User>,
    val searchCommunities: List<Community>,
)
