package ignoreflow

import app.router.searchresult.ProfileMenuRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the ignore flow ([IgnoreRouterImpl]): its header, the links and rule editor of its
 * lists, and (as [ProfileMenuRouter]) its settings and search list screens.
 */
interface IgnoreRouter : ProfileMenuRouter {

    fun back()

    fun toAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun toMenu()

    fun toNotifications()

    fun toWritePost()

    fun openUser(userName: String)

    fun openCommunity(communityLinkName: String)

    fun openTag(tag: String)

    fun openRuleEditor(ruleId: Int)
}
