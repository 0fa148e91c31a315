package app.presentation.close

import tagsflowrouter.TagsFlowRouter

class RouterCloser(private val parentRouter: TagsFlowRouter) : ClosablePresenter {
    /**
     * Closing is delegated to the parent tags-flow router as a single goBack.
     */
    override fun close() {
        parentRouter.goBack()
    }
}
