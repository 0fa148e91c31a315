package userpostsrouter

import app.navigation.ScreenRouter
import app.navigation.UserPostsScreen
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The user posts flow's router: the user's post list is the flow's screen (flowRouter); leaving
 * the flow goes through the main router.
 */
class UserPostsRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : UserPostsRouter {

    override fun openInitialPosts(userName: String) {
        flowRouter.replaceScreen(UserPostsScreen(userName))
    }

    override fun openPosts(userName: String) {
        flowRouter.navigateTo(UserPostsScreen(userName))
    }

    override fun back() {
        mainRouter.goBack()
    }
}
