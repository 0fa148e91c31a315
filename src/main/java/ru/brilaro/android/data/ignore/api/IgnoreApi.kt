package ru.brilaro.android.data.ignore.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call is a POST with a body, even the reads such as get_rule and get_list. The paths start
 * with "/", so Retrofit resolves them against the host and drops any path in the base URL. Add and
 * update share IgnoreRulesRequest and CommonIgnoreRulesResponse, and both list calls take
 * IgnoreListRequest.
 */
interface IgnoreApi {

    /**
     * Добавить правило игнорирования.
     */
    @POST("/v1/ignore.stories.add")
    suspend fun addIgnoreRule(@Body request: IgnoreRulesRequest): CommonIgnoreRulesResponse

    /**
     * Удалить правило игнорирования.
     */
    @POST("/v1/ignore.stories.remove")
    suspend fun deleteIgnoreRule(@Body request: IgnoreRulesDeleteRequest): CommonRawIgnoreRulesDeleteResponse

    /**
     * Обновить правило игнорирования.
     */
    @POST("/v1/ignore.stories.update")
    suspend fun updateIgnoreRule(@Body request: IgnoreRulesRequest): CommonIgnoreRulesResponse

    /**
     * Получить правило игнорирования.
     */
    @POST("/v1/ignore.stories.get_rule")
    suspend fun getIgnoreRule(@Body request: IgnoreRuleRequest): CommonIgnoreRulesResponse

    /**
     * Получить список правил количество правил игнорирования комментариев.
     */
    @POST("/v1/ignore.comments.get_list")
    suspend fun getCommentIgnoreRulesList(@Body request: IgnoreListRequest): CommonRawIgnoreListResponse

    /**
     * Получить список правил количество правил игнорирования `постов`.
     */
    @POST("/v1/ignore.stories.get_list")
    suspend fun getPostIgnoreRulesList(@Body request: IgnoreListRequest): CommonRawIgnoreListResponse

    /**
     * Добавить автора комментария в список игнорирования.
     */
    @POST("/v1/ignore.comments.add")
    suspend fun addCommentsAuthorToIgnore(@Body request: IgnoreCommentsAuthorRequest): CommonRawIgnoreCommentsAuthorResponse

    /**
     * Удалить автора комментария из списока игнорирования.
     */
    @POST("/v1/ignore.comments.remove")
    suspend fun deleteCommentsAuthorFromIgnore(@Body request: IgnoreCommentsAuthorRequest): CommonRawIgnoreCommentsAuthorResponse

    /**
     * Поиск по списоку игнорирования.
     */
    @POST("/v1/ignore.get")
    suspend fun searchIgnoreList(@Body request: IgnoreRequest): CommonIgnoreResponse
}
