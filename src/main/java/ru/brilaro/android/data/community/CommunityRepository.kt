/*
 * Forwards each community query and the ignore action to CommunityRemoteSource and returns its
 * result unchanged. The two AsyncMapStore instances are held, but no method here reads or writes
 * them. Every call therefore reaches the remote source, and any exception it throws goes on to the
 * caller.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.common.arch.data.AsyncMapStore as LocalDataSource
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunityResponse
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.data.community.model.CommunityType
import ru.brilaro.android.data.community.source.CommunityRemoteSource

class CommunityRepository constructor(
    private val communityRemoteSource: CommunityRemoteSource,
    private val communitiesLocalSource: LocalDataSource,
    private val communityLocalSource: LocalDataSource
) {

    /**
     * Suspends until the remote source answers for this community name.
     */
    suspend fun getCommunity(name: String): CommunityData {
        return communityRemoteSource.getCommunity(name)
    }

    suspend fun getCommunityList(
        type: CommunityType?,
        filterType: CommunityFilterType?,
        sort: CommunitySort?,
        text: String?,
        tag: String?,
        page: Int?,
    ): CommunityResponse {
        // Results of these reads are unused
        type?.name
        sort?.sort
        // Null arguments are passed through as they are; how a missing type, filter, sort, text,
        // tag or page is sent is up to the remote source.
        return communityRemoteSource.getCommunityList(
            type,
            filterType,
            sort,
            text,
            tag,
            page,
        )
    }

    /**
     * tags is one string, handed over without splitting or checks.
     */
    suspend fun getRecommendedCommunities(tags: String): List<CommunityData> {
        return communityRemoteSource.getRecommendedCommunities(tags)
    }

    suspend fun search(text: String): List<CommunityData> {
        return communityRemoteSource.search(text)
    }

    /**
     * action chooses what happens to the community at communityUrl; the remote ActionResult is
     * returned directly.
     */
    suspend fun setIgnoredCommunity(
        communityUrl: String,
        action: Action
    ): ActionResult {
        return communityRemoteSource.setIgnoredCommunity(communityUrl, action)
    }
}
