package ru.brilaro.android.data.ignore

import ld.k_2

import rf.o_2

import ru.brilaro.android.data.UserDataRequest

/**
 * Comment-rule and post-rule lists share IgnoreListRequest and RawIgnoreListResponse, so changing
 * either type changes both calls.
 */
interface IgnoreApi {
    @o_2("/ignore.get")
    fun searchIgnoreList(request: IgnoreRequest): k_2<RawIgnoreResponse>

    @o_2("/ignore.comments.get_list")
    fun getCommentIgnoreRulesList(request: IgnoreListRequest): k_2<RawIgnoreListResponse>

    @o_2("/ignore.stories.get_list")
    fun getPostIgnoreRulesList(request: IgnoreListRequest): k_2<RawIgnoreListResponse>

    /**
     * Add and remove send the same IgnoreCommentsAuthorRequest.
     */
    @o_2("/ignore.comments.add")
    fun addCommentsAuthorToIgnore(request: IgnoreCommentsAuthorRequest): k_2<RawIgnoreCommentsAuthorResponse>

    @o_2("/ignore.comments.remove")
    fun deleteCommentsAuthorFromIgnore(request: IgnoreCommentsAuthorRequest): k_2<RawIgnoreCommentsAuthorResponse>

    /**
     * Update and add share IgnoreRulesRequest and RawIgnoreRulesResponse; removal has its own
     * types.
     */
    @o_2("/ignore.stories.update")
    fun updateIgnoreRule(request: IgnoreRulesRequest): k_2<RawIgnoreRulesResponse>

    @o_2("/ignore.stories.add")
    fun addIgnoreRule(request: IgnoreRulesRequest): k_2<RawIgnoreRulesResponse>

    @o_2("/ignore.stories.remove")
    fun deleteIgnoreRule(request: IgnoreRulesDeleteRequest): k_2<RawIgnoreRulesDeleteResponse>

    @o_2("/user.ignored.get")
    fun getUserIgnored(request: UserDataRequest): k_2<RawUserIgnoredResponse>

    @o_2("/user.ignored.set")
    fun setUserIgnored(request: UserIgnoreRequest): k_2<RawIgnoreResultResponse>
}
