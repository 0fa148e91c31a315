package ignoreusers

import ignoreflow.IgnoreRouter

/**
 * Carries the ignored users tab's routes to the ignore flow.
 */
class IgnoreUserListRouterImpl(private val parentRouter: IgnoreRouter) : IgnoreUserListRouter {

    override fun close() {
        parentRouter.back()
    }

    override fun openUserProfile(username: String) {
        parentRouter.openUser(username)
    }
}
