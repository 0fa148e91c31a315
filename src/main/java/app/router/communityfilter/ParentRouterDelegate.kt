/*
 * Implements the community filter router by handing each request to a CommunitiesRouter: auth
 * requests open login with the same analytics data, filter requests are forwarded as-is, and
 * community requests open the home screen.
 */
package app.router.communityfilter

import app.navigation.CommunitiesRouter
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import com.github.terrakok.cicerone.ResultListener as FilterResultListener

class ParentRouterDelegate(
    private val parentRouter: CommunitiesRouter,
) : CommunityFilterRouter {

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(analyticsInputData)
    }

    override fun openCommunity(communityLinkName: String) {
        parentRouter.openHome()
    }

    override fun openCommunityFilter(
        resultKey: String,
        resultListener: FilterResultListener,
        tags: String,
        filter: CommunityFilterType,
        sort: CommunitySort,
    ) {
        // Arguments pass through in the same order and unchanged; this delegate registers no
        // listener itself, so any result goes only to the caller's resultListener under resultKey.
        parentRouter.openCommunityFilter(
            resultKey,
            resultListener,
            tags,
            filter,
            sort,
        )
    }
}
