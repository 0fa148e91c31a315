package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.ignore.api.IgnoreRuleType
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.ignore.model.IgnoreRules
import ru.brilaro.android.data.ignore.model.IgnoredInfo
import ru.brilaro.android.data.ignore.model.PostIgnoreRules
import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource

/**
 * A thin facade over IgnoreRemoteSource. No method catches anything, so any exception the source
 * throws reaches the caller unchanged.
 */
class IgnoreRepository(
    private val ignoreRemoteSource: IgnoreRemoteSource,
) {
    /**
     * Добавить правило игнорирования.
     *
     * @param postIds список id постов. При создании постов может быть пустым
     * @param userIds список id авторов. При создании авторов может быть пустым
     * @param tag тег поста. При создании тега может быть пустым
     * @param note примечание пользователя к правилу
     * @param period период игнорирования
     *
     * @return правило игнорирования.
     */
    suspend fun addIgnoreRule(
        userIds: List<Int>? = null,
        communityIds: List<Int>? = null,
        tags: String? = null,
        keywords: String? = null,
        period: IgnorePeriod,
    ): IgnoreRules {
        // Null lists, tag and note are forwarded as null. This layer does not check which kind of
        // target is set, and does not turn null into an empty list.
        return ignoreRemoteSource.addIgnoreRule(userIds, communityIds, tags, keywords, period)
    }

    /**
     * Удалить правило игнорирования.
     *
     * @param ruleId id правила игнорирования
     *
     * @return результат операции
     */
    suspend fun deleteIgnoreRule(ruleId: Int): ActionResult {
        return ignoreRemoteSource.deleteIgnoreRule(ruleId)
    }

    /**
     * Обновить правило игнорирования.
     *
     * @param ruleId id правила игнорирования
     * @param postIds список id постов. При создании постов может быть пустым
     * @param userIds список id авторов. При создании авторов может быть пустым
     * @param tag тег поста. При создании тега может быть пустым
     * @param note примечание пользователя к правилу
     * @param period период игнорирования
     *
     * @return правило игнорирования.
     */
    suspend fun updateIgnoreRule(
        ruleId: Int,
        userIds: List<Int>? = null,
        communityIds: List<Int>? = null,
        tags: String? = null,
        keywords: String? = null,
        period: IgnorePeriod,
    ): IgnoreRules {
        // Takes the same arguments as addIgnoreRule plus ruleId. Null fields are forwarded as they
        // are; this layer does not merge them with the stored rule.
        return ignoreRemoteSource.updateIgnoreRule(ruleId, userIds, communityIds, tags, keywords, period)
    }

    /**
     * Получить правило игнорирования.
     *
     * @param  type тип выборки. Может быть null для любой выборки
     * @param storyId id поста. Может быть null для выборки без поста
     * @param query строка поиска по названию поста. Может быть null для выборки с любым заголовком поста
     * @param page страница выборки
     *
     * @return правило игнорирования.
     */
    suspend fun getPostIgnoreRules(
        type: IgnoreRuleType? = null,
        page: Int? = null,
        query: String? = null,
        ruleId: Int? = null,
    ): PostIgnoreRules {
        // This is the only method that converts an argument. A null type stays null through the
        // safe call, and a non-null enum is reduced to its raw type value.
        return ignoreRemoteSource.getPostIgnoreRules(type?.type, page, query, ruleId)
    }

    /**
     * Получить список правил количество правил игнорирования комментариев.
     *
     * @param  commentId id комментария, правила по которому необходимо получить. Может быть null для любой выборки
     * @param author имя автора комментария, правила по которому необходимо получить
     *
     * @return правило игнорирования.
     */
    suspend fun getCommentIgnoreRulesList(
        page: Int? = null,
        author: String? = null,
    ): PostIgnoreRules {
        // Comment rules come back as PostIgnoreRules, the same result type used for post rules.
        return ignoreRemoteSource.getCommentIgnoreRulesList(page, author)
    }

    /**
     * Добавить автора комментария в список игнорирования.
     *
     * @param userId id автора комментариев
     *
     * @return результат операции
     */
    suspend fun addCommentsAuthorToIgnore(userId: Int): ActionResult {
        return ignoreRemoteSource.addCommentsAuthorToIgnore(userId)
    }

    /**
     * Удалить автора комментария из списка игнорирования.
     *
     * @param userId id автора комментариев
     *
     * @return результат операции
     */
    suspend fun removeCommentsAuthorFromIgnore(userId: Int): ActionResult {
        return ignoreRemoteSource.removeCommentsAuthorFromIgnore(userId)
    }

    /**
     * Поиск по списоку игнорирования.
     *
     * @param searchQuery строка поиска
     * @param userQuery строка поиска по имени пользователя
     * @param tags список тегов
     * @param dateFrom дата, от которой будет осу-ществлятся выборка. Ожидается формат стандарта ISO 8601
     * @param dateTo дата, до которой будет осуществлятся выборка. Ожидается формат стандарта ISO 8601
     *
     * @return информация об игнорируемых постах
     */
    suspend fun search(
        searchQuery: String? = null,
        userQuery: String? = null,
        tags: String? = null,
        dateFrom: String? = null,
        dateTo: String? = null
    ): IgnoredInfo {
        // Date strings are forwarded without parsing, so a value not in ISO 8601 is not caught
        // here. The tags parameter is a single String, not a list.
        return ignoreRemoteSource.search(searchQuery, userQuery, tags, dateFrom, dateTo)
    }
}
