/*
 * Declares the Retrofit POST endpoints for ignore lists, stories and comments ignore rules, and a
 * user's ignored flag. Each method sends its request object as the body and returns an RxJava
 * Single that emits one parsed response or an error.
 */
package ru.brilaro.android.data.ignore

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.brilaro.android.data.UserDataRequest

interface IgnoreApi {
    /**
     * Unlike the two get_list calls, this search takes IgnoreRequest with separate tag, user and
     * community terms.
     */
    @POST("/ignore.get")
    fun searchIgnoreList(@Body request: IgnoreRequest): Single<RawIgnoreResponse>

    @POST("/ignore.comments.get_list")
    fun getCommentIgnoreRulesList(@Body request: IgnoreListRequest): Single<RawIgnoreListResponse>

    @POST("/ignore.stories.get_list")
    fun getPostIgnoreRulesList(@Body request: IgnoreListRequest): Single<RawIgnoreListResponse>

    @POST("/ignore.comments.add")
    fun addCommentsAuthorToIgnore(@Body request: IgnoreCommentsAuthorRequest): Single<RawIgnoreCommentsAuthorResponse>

    @POST("/ignore.comments.remove")
    fun deleteCommentsAuthorFromIgnore(@Body request: IgnoreCommentsAuthorRequest): Single<RawIgnoreCommentsAuthorResponse>

    /**
     * Takes the same IgnoreRulesRequest as addIgnoreRule, so only the path separates update from
     * add.
     */
    @POST("/ignore.stories.update")
    fun updateIgnoreRule(@Body request: IgnoreRulesRequest): Single<RawIgnoreRulesResponse>

    @POST("/ignore.stories.add")
    fun addIgnoreRule(@Body request: IgnoreRulesRequest): Single<RawIgnoreRulesResponse>

    @POST("/ignore.stories.remove")
    fun deleteIgnoreRule(@Body request: IgnoreRulesDeleteRequest): Single<RawIgnoreRulesDeleteResponse>

    /**
     * Reads with the shared UserDataRequest but writes with UserIgnoreRequest.
     */
    @POST("/user.ignored.get")
    fun getUserIgnored(@Body request: UserDataRequest): Single<RawUserIgnoredResponse>

    @POST("/user.ignored.set")
    fun setUserIgnored(@Body request: UserIgnoreRequest): Single<RawIgnoreResultResponse>
}
