package taglist

import tagsflowrouter.TagsFlowRouter

/**
 * Opens a tapped tag's screen in the tags flow.
 */
class TagListRouterImpl(private val parentRouter: TagsFlowRouter) : TagListRouter {

    override fun openTag(tag: String) {
        parentRouter.openTaggedScreen(tag)
    }
}
