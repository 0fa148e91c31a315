/*
 * Declares how a community list screen leaves itself: to sign-in, to one community, or to its
 * filter. The implementation chooses the target routers.
 */
package app.router.communityfilter

import com.github.terrakok.cicerone.ResultListener as FilterResultListener
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the community list screen ([ParentRouterDelegate]).
 */
interface CommunityFilterRouter {

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openCommunity(communityLinkName: String)

    /**
     * The current tags, type and sort seed the filter, and resultKey goes together with a Cicerone
     * ResultListener.
     */
    fun openCommunityFilter(
        resultKey: String,
        resultListener: FilterResultListener,
        tags: String,
        filter: CommunityFilterType,
        sort: CommunitySort,
    )
}
