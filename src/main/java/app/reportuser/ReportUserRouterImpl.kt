/*
 * Hands report-user navigation to the profile flow router: auth requests pass the analytics input
 * data on unchanged.
 */
package app.reportuser

import profilerouter.ProfileFlowRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class ReportUserRouterImpl(
    private val parentRouter: ProfileFlowRouter
) : ReportUserRouter {

    override fun openAuthFlow(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openAuth(analyticsInputData)
    }

    override fun goBack() {
        parentRouter.goBack()
    }

}
