/*
 * Thin layer between screens and CommunityRepository, in which each method makes exactly one
 * repository call and returns its result unchanged. The ignore pair both go through
 * setIgnoredCommunity and differ only in passing Action.ADD or Action.REMOVE, while both list
 * methods call getCommunityList and differ only in the CommunityType they pass, ALL or MINE.
 */
package community

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.community.CommunityRepository
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunityResponse
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.data.community.model.CommunityType

/**
 * Community reads and the ignore toggle for the screens.
 */
class CommunityService(private val repository: CommunityRepository) {

    suspend fun fetchCommunity(link: String): CommunityData = repository.getCommunity(link)

    suspend fun ignoreCommunity(link: String): ActionResult = repository.setIgnoredCommunity(link, Action.ADD)

    suspend fun unignoreCommunity(link: String): ActionResult = repository.setIgnoredCommunity(link, Action.REMOVE)

    /**
     * Parameter order here differs from the repository's: page comes first here but goes last in
     * getCommunityList, and query moves to after sort, so keep this mapping when adding
     * parameters.
     */
    suspend fun getCommunities(
        page: Int?,
        query: String?,
        filterType: CommunityFilterType?,
        sort: CommunitySort?,
        tags: String?,
    ): CommunityResponse = repository.getCommunityList(CommunityType.ALL, filterType, sort, query, tags, page)

    /** The signed-in user's communities. */
    suspend fun getUserCommunities(
        page: Int? = null,
        query: String? = null,
        filterType: CommunityFilterType? = null,
        sort: CommunitySort? = null,
        tags: String? = null,
    ): CommunityResponse = repository.getCommunityList(CommunityType.MINE, filterType, sort, query, tags, page)

    suspend fun getRecommendedCommunities(tags: String): List<CommunityData> =
        repository.getRecommendedCommunities(tags)

    suspend fun searchCommunities(query: String): List<CommunityData> = repository.search(query)
}
