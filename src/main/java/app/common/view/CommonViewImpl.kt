package app.common.view

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The about-app flow's router: going back leaves the flow through the main router.
 */
class CommonViewImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : CommonView {

    override fun navigateBack() {
        mainRouter.goBack()
    }
}
