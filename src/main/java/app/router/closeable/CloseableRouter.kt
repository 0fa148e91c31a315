package app.router.closeable

import authflow.router.AuthFlowRouter

class CloseableRouter(
    private val parentRouter: AuthFlowRouter,
) : TagRouter {
    /**
     * close steps back via goBack; dismiss calls closeFlow instead.
     */
    override fun close() {
        parentRouter?.goBack()
    }

    override fun dismiss() {
        parentRouter?.onFlowSkipped()
    }
}
