package profilerouter

import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of a user's profile flow ([ProfileTabsRouterImpl]): its header, the report and filter
 * screens, and leaving a screen of the flow.
 */
interface ProfileFlowRouter {

    fun openReport(userId: Int)

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openMenu()

    fun openNotifications()

    fun openWritePost()

    fun openFilter(resultKey: String, filterData: FilterData, resultListener: ResultListener)

    fun goBack()
}
