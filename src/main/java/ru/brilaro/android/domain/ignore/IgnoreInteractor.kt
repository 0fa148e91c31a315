package ru.brilaro.android.domain.ignore

import ru.brilaro.android.data.ignore.IgnoreRepository
import ru.brilaro.android.data.ignore.api.IgnoreRuleType
import ru.brilaro.android.data.ignore.model.IgnorePeriod

class IgnoreInteractor(private val repository: IgnoreRepository) {
    companion object {}

    suspend fun addCommentsAuthorToIgnore(userId: Int) = repository.addCommentsAuthorToIgnore(userId)

    // A negative page or a query shorter than three characters is not sent
    suspend fun getCommentIgnoreRules(page: Int, query: String) =
        repository.getCommentIgnoreRulesList(
            page = if (page < 0) {
                null
            } else {
                page
            },
            author = if (query.length < 3) {
                null
            } else {
                query
            }
        )

    /**
     * A negative page (userId) goes as null, and so does a query under three characters, e.g. "ab".
     */
    suspend fun getPostIgnoreRules(
        ignoreRuleType: IgnoreRuleType,
        userId: Int,
        query: String
    ) =
        repository.getPostIgnoreRules(
            type = ignoreRuleType,
            page = if (userId < 0) {
                null
            } else {
                userId
            },
            query = if (query.isNotEmpty() && query.length >= 3) {
                query
            } else {
                null
            }
        )

    /**
     * Returns null when the post has no ignore rules.
     */
    suspend fun getFirstPostIgnoreRule(postId: Int) =
        repository.getPostIgnoreRules(ruleId = postId).rules.firstOrNull()

    suspend fun removeCommentsAuthorFromIgnore(userId: Int) =
        repository.removeCommentsAuthorFromIgnore(userId)

    suspend fun deleteIgnoreRule(id: Int) = repository.deleteIgnoreRule(id)
    /**
     * Only period is required. The arguments are passed by position, so their order must
     * match the repository signature.
     */
    suspend fun addIgnoreRule(
        userIds: List<Int>? = null,
        communityIds: List<Int>? = null,
        tags: String? = null,
        keywords: String? = null,
        period: IgnorePeriod
    ) = repository.addIgnoreRule(
        userIds,
        communityIds, tags, keywords, period
    )

    /**
     * Passed by position as well. A null list or name is forwarded as null.
     */
    suspend fun updateIgnoreRule(
        id: Int,
        userIds: List<Int>?, communityIds: List<Int>?,
        tags: String?, keywords: String?, period: IgnorePeriod
    ) = repository.updateIgnoreRule(
        id,
        userIds, communityIds, tags, keywords, period
    )
}
