package app.navigation

import com.github.terrakok.cicerone.ResultListener as FilterResultListener
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the communities flow ([FlowNavigator]): its header, its filter and tag search screens,
 * and results handed back between them.
 */
interface CommunitiesRouter {

    fun openHome()

    fun openTagsSearch(resultKey: String, resultListener: FilterResultListener)

    fun openCommunityFilter(
        resultKey: String,
        resultListener: FilterResultListener,
        selectedTags: String,
        selectedTypes: CommunityFilterType,
        selectedSort: CommunitySort
    )

    fun goBack()

    fun openLogin(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun exitToParent()

    fun openWritePost()

    fun openNotifications()

    fun openMenu()

    fun returnResult(resultKey: String, data: Any)
}
