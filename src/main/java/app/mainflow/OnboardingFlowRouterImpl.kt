/*
 * Sends the onboarding flow's back request up to the parent main router.
 */
package app.mainflow

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.main.router.MainRouter

class OnboardingFlowRouterImpl(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : OnboardingFlowRouter {

    override fun goBack() {
        parentRouter.goBack()
    }

}
