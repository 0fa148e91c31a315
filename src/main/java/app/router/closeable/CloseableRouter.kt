/*
 * Closes the tags flow by going back in it, while dismissing reports the flow as skipped instead.
 */
package app.router.closeable

import tagsflowrouter.TagsFlowRouter

class CloseableRouter(
    private val parentRouter: TagsFlowRouter,
) : TagRouter {
    override fun close() {
        parentRouter?.goBack()
    }

    override fun dismiss() {
        parentRouter?.onFlowSkipped()
    }
}
