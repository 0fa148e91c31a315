/*
 * Wraps the ignore API for the signed-in user: creating, updating and deleting ignore rules,
 * ignoring comment authors, listing rules and searching ignorable items. Each public suspend
 * method builds a request stamped with the stored user id, awaits the API, throws ServerException
 * if the reply carries an error, and otherwise maps the raw payload to domain models through the
 * private convertToDto overloads. Those converters replace missing raw fields with fixed defaults
 * such as -1, empty strings, empty lists or false, so callers never get nulls. Rule expiry
 * timestamps become a day count measured against the device clock.
 */
package ru.brilaro.android.data.ignore.source

import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.community.model.Community
import ru.brilaro.android.data.ignore.api.IgnoreApi
import ru.brilaro.android.data.ignore.api.IgnoreCommentsAuthorRequest
import ru.brilaro.android.data.ignore.api.IgnoreListRequest
import ru.brilaro.android.data.ignore.api.IgnoreRequest
import ru.brilaro.android.data.ignore.api.IgnoreRulesDeleteRequest
import ru.brilaro.android.data.ignore.api.IgnoreRulesRequest
import ru.brilaro.android.data.ignore.api.RawIgnoreCommentsAuthorResponse
import ru.brilaro.android.data.ignore.api.RawIgnoreListResponse
import ru.brilaro.android.data.ignore.api.RawIgnoreResponse
import ru.brilaro.android.data.ignore.api.RawIgnoreRulesDeleteResponse
import ru.brilaro.android.data.ignore.api.RawIgnoreRulesResponse
import ru.brilaro.android.data.ignore.api.RawIgnoredCommunity
import ru.brilaro.android.data.ignore.RawIgnoredTag
import ru.brilaro.android.data.ignore.api.RawIgnoredUser
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.ignore.model.IgnoreRules
import ru.brilaro.android.data.ignore.model.IgnoredInfo
import ru.brilaro.android.data.ignore.model.PostIgnoreRules
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own; authStorage.getUserId() is read on every call, so each request
 * carries whichever user id is stored at that moment.
 */
class IgnoreRemoteSource(
    private val api: IgnoreApi,
    private val authStorage: AuthStorage,
) {

    /**
     * Sends rule_id as null, unlike updateIgnoreRule, which sends the same request shape with an
     * id. Authors and communities go as id lists; tags and keywords go as single strings.
     */
    suspend fun addIgnoreRule(
        authors: List<Int>?,
        communities: List<Int>?,
        tags: String?,
        keywords: String?,
        period: IgnorePeriod,
    ): IgnoreRules {
        val response = api.addIgnoreRule(
            IgnoreRulesRequest(
                user_id = authStorage.getUserId(),
                rule_id = null,
                communities = communities,
                tags = tags,
                keywords = keywords,
                authors = authors,
                period = period.period,
            )
        )
        // Every public method repeats this check: an error object wins over any payload. A missing
        // message becomes an empty string and a missing message_code becomes -1.
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    /**
     * Uses the same IgnoreRulesRequest as addIgnoreRule but fills rule_id and calls a separate
     * endpoint.
     */
    suspend fun updateIgnoreRule(
        ruleId: Int,
        authors: List<Int>?,
        communities: List<Int>?,
        tags: String?,
        keywords: String?,
        period: IgnorePeriod,
    ): IgnoreRules {
        val response = api.updateIgnoreRule(
            IgnoreRulesRequest(
                user_id = authStorage.getUserId(),
                rule_id = ruleId,
                communities = communities,
                tags = tags,
                keywords = keywords,
                authors = authors,
                period = period.period,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    /**
     * The resulting ActionResult reports success only when the server echoes a remove_id.
     */
    suspend fun deleteIgnoreRule(ruleId: Int): ActionResult {
        val response = api.deleteIgnoreRule(
            IgnoreRulesDeleteRequest(
                user_id = authStorage.getUserId(),
                rule_id = ruleId,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    /**
     * user_id is the signed-in user and ignore_id is the author being ignored;
     * removeCommentsAuthorFromIgnore sends the identical request to the delete endpoint.
     */
    suspend fun addCommentsAuthorToIgnore(userId: Int): ActionResult {
        val response = api.addCommentsAuthorToIgnore(
            IgnoreCommentsAuthorRequest(
                user_id = authStorage.getUserId(),
                ignore_id = userId,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    suspend fun removeCommentsAuthorFromIgnore(userId: Int): ActionResult {
        val response = api.deleteCommentsAuthorFromIgnore(
            IgnoreCommentsAuthorRequest(
                user_id = authStorage.getUserId(),
                ignore_id = userId,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    /**
     * IgnoreListRequest is built positionally, so these arguments must stay in its constructor
     * order.
     */
    suspend fun getPostIgnoreRules(
        type: String?,
        postId: Int?,
        period: String?,
        commentId: Int?,
    ): PostIgnoreRules {
        val response = api.getPostIgnoreRulesList(
            IgnoreListRequest(
                authStorage.getUserId(),
                type,
                postId,
                period,
                commentId,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    suspend fun getCommentIgnoreRulesList(
        postId: Int?,
        authorLogin: String?,
    ): PostIgnoreRules {
        // type and the last slot are sent as null, and authorLogin goes into the fourth position,
        // the same slot getPostIgnoreRules fills with period.
        val response = api.getCommentIgnoreRulesList(
            IgnoreListRequest(
                authStorage.getUserId(),
                null,
                postId,
                authorLogin,
                null,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    suspend fun search(
        type: String?,
        keywords: String?,
        period: String?,
        communities: String?,
        tags: String?,
    ): IgnoredInfo {
        // Parameters are renamed on the way out: period goes to check_item_name, keywords to
        // search_user, communities to search_community and tags to search_tag.
        val response = api.searchIgnoreList(
            IgnoreRequest(
                type = type,
                user_id = authStorage.getUserId(),
                check_item_name = period,
                search_user = keywords,
                search_community = communities,
                search_tag = tags,
            )
        )
        response.error?.let { throw ServerException(message = it.message.orEmpty(), code = it.message_code ?: -1) }
        return convertToDto(response.response)
    }

    /**
     * A null response becomes an empty final page: count 0, page 0, eof true and empty lists, so
     * paging callers stop rather than fail.
     */
    private fun convertToDto(response: RawIgnoreListResponse?): PostIgnoreRules {
        return PostIgnoreRules(
            count = response?.total ?: 0,
            eof = response?.eof ?: true,
            page = response?.page ?: 0,
            rules = response?.rules?.map { convertToDto(it) } ?: emptyList(),
            users = response?.users?.map { convertToDto(it) } ?: emptyList(),
        )
    }

    /**
     * A missing id becomes -1 and a missing valid_until becomes 0, which convertLongToDays passes
     * through as 0. Keyword strings are copied as they are, while tags, communities and authors go
     * through their element converters.
     */
    private fun convertToDto(response: RawIgnoreRulesResponse?): IgnoreRules {
        val validUntil = response?.valid_until ?: 0L
        val expiresInDays = convertLongToDays(validUntil)
        return IgnoreRules(
            id = response?.id ?: -1,
            tags = response?.tags?.map { convertToDto(it) } ?: emptyList(),
            communities = response?.communities?.map { convertToDto(it) } ?: emptyList(),
            keywords = response?.keywords ?: emptyList(),
            authors = response?.authors?.map { convertToDto(it) } ?: emptyList(),
            validUntil = expiresInDays
        )
    }

    // Number of days left until the given timestamp (in seconds), rounded up; 0 means no limit
    private fun convertLongToDays(timeInSeconds: Long): Int {
        if (timeInSeconds == 0L) {
            return 0
        }

        // Both times are reduced to whole epoch days and subtracted; the remainder then decides
        // whether to round up. Example: now 100000 s (day 1), target 229600 s (day 2) gives days
        // 1; remaining is 229600 - 100000 - 86400 = 43200 > 0, so the result is 2.
        val currentTimeInMillis = System.currentTimeMillis()
        val days = (TimeUnit.SECONDS.toDays(timeInSeconds) - TimeUnit.SECONDS.toDays(currentTimeInMillis / 1000)).toInt()

        val remainingTime = timeInSeconds - (currentTimeInMillis / 1000) - TimeUnit.DAYS.toSeconds(days.toLong())

        // If remaining time is more than 0, it means that there is at least one more day
        return if (remainingTime > 0) days + 1 else days
    }

    /**
     * The third and fourth ActionResult arguments are always -1 and false here. Success depends
     * only on whether remove_id is present, and a missing action becomes an empty string.
     */
    private fun convertToDto(response: RawIgnoreRulesDeleteResponse?): ActionResult {
        return ActionResult(
            response?.action ?: "",
            response?.remove_id ?: -1,
            -1,
            false,
            response?.remove_id != null
        )
    }

    /**
     * Mirrors the delete converter, but the id and the success flag come from ignore_id.
     */
    private fun convertToDto(response: RawIgnoreCommentsAuthorResponse?): ActionResult {
        return ActionResult(
            response?.action ?: "",
            response?.ignore_id ?: -1,
            -1,
            false,
            response?.ignore_id != null
        )
    }

    /**
     * A missing is_in_ignore flag is read as false.
     */
    private fun convertToDto(response: RawIgnoreResponse?): IgnoredInfo {
        return IgnoredInfo(
            tags = response?.tags?.map { convertToDto(it) } ?: emptyList(),
            users = response?.users?.map { convertToDto(it) } ?: emptyList(),
            communities = response?.communities?.map { convertToDto(it) } ?: emptyList(),
            isInIgnore = response?.is_in_ignore ?: false
        )
    }

    /**
     * Missing fields become -1, empty strings or false, and the last two User arguments are always
     * false and true for ignored users.
     */
    private fun convertToDto(user: RawIgnoredUser): User {
        return User(
            user.id ?: -1,
            user.name ?: "",
            user.avatar ?: "",
            user.profile ?: "",
            user.is_approved ?: false,
            false,
            true,
        )
    }

    /**
     * Ignored tags carry no usage count, so count is fixed at -1 and isInSubs at false. The String
     * overload below does the same for plain tag names, and Kotlin picks between them by element
     * type.
     */
    private fun convertToDto(tag: RawIgnoredTag): Tag {
        return Tag(
            tag = tag.name,
            count = -1,
            isInSubs = false
        )
    }

    private fun convertToDto(tag: String): Tag {
        return Tag(
            tag = tag,
            count = -1,
            isInSubs = false
        )
    }

    /**
     * The community link is taken from link_name, and isInSubs is always false.
     */
    private fun convertToDto(community: RawIgnoredCommunity): Community {
        return Community(
            name = community.name ?: "",
            link = community.link_name ?: "",
            avatar = community.avatar ?: "",
            id = community.id ?: -1,
            isInSubs = false,
        )
    }

}
