package ru.brilaro.android.domain.ignore

import ru.brilaro.android.data.ignore.IgnoreRepository
import ru.brilaro.android.data.ignore.api.IgnoreRuleType
import ru.brilaro.android.data.ignore.model.IgnorePeriod

class IgnoreInteractor(private val repository: IgnoreRepository) {
    companion object

    suspend fun addCommentsAuthorToIgnore(userId: Int) = repository.addCommentsAuthorToIgnore(userId)

    // A negative id or a query shorter than three characters is not sent
    suspend fun getCommentIgnoreRules(commentId: Int, query: String) =
        repository.getCommentIgnoreRulesList(
            commentId = if (commentId < 0) {
                null
            } else {
                commentId
            },
            user = if (query.length < 3) {
                null
            } else {
                query
            }
        )

    /**
     * A negative userId goes as null, and so does a query under three characters, e.g. "ab".
     */
    suspend fun getPostIgnoreRules(
        ignoreRuleType: IgnoreRuleType,
        userId: Int,
        query: String
    ) =
        repository.getPostIgnoreRules(
            ignoreRuleType = ignoreRuleType,
            user = if (userId < 0) {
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
        repository.getPostIgnoreRules(id = postId).rules.firstOrNull()

    suspend fun removeCommentsAuthorFromIgnore(userId: Int) =
        repository.removeCommentsAuthorFromIgnore(userId)

    suspend fun deleteIgnoreRule(id: Int) = repository.deleteIgnoreRule(id)
    /**
     * Only ignorePeriod is required. The arguments are passed by position, so their order must
     * match the repository signature.
     */
    suspend fun addIgnoreRule(
        addedTagList: List<String>? = null,
        excludedTagList: List<String>? = null,
        user: String? = null,
        community: String? = null,
        ignorePeriod: IgnorePeriod
    ) = repository.addIgnoreRule(
        addedTagList,
        excludedTagList, user, community, ignorePeriod
    )

    /**
     * Passed by position as well. A null list or name is forwarded as null.
     */
    suspend fun updateIgnoreRule(
        id: Int,
        addedTagList: List<String>?, excludedTagList: List<String>?,
        user: String?, community: String?, ignorePeriod: IgnorePeriod
    ) = repository.updateIgnoreRule(
        id,
        addedTagList, excludedTagList, user, community, ignorePeriod
    )
}
