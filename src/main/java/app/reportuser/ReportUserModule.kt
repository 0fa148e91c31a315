package app.reportuser

import profilerouter.ProfileFlowRouter
import ru.brilaro.android.feature.report_user.presentation.ReportUserMapper
import ru.brilaro.android.feature.report_user.presentation.ReportUserReducer

internal class ReportUserModule {

    fun provideReducer() = ReportUserReducer()

    fun provideMapper() = ReportUserMapper()

    /**
     * Report-user routing goes through ReportUserRouterImpl, which sends auth and back requests to
     * the profile flow router.
     */
    fun provideRouter(parentRouter: ProfileFlowRouter): ReportUserRouter =
        ReportUserRouterImpl(parentRouter)
}
