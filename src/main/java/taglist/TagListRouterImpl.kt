package taglist

import authflow.router.AuthFlowRouter

/**
 * Opens a tapped tag's screen in the tags flow.
 */
class TagListRouterImpl(private val parentRouter: AuthFlowRouter) : TagListRouter {

    override fun openTag(tag: String) {
        parentRouter.openTaggedScreen(tag)
    }
}
