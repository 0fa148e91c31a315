package app.mainflow

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.main.router.MainRouter

class MainFlowRouter(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : MainFlowNavigator {

    /**
     * Back navigation is handed to the parent MainRouter.
     */
    override fun goBack() {
        parentRouter.goBack()
    }

}
