package app.presentation.close

import authflow.router.AuthFlowRouter

class RouterCloser(private val parentRouter: AuthFlowRouter) : ClosablePresenter {
    /**
     * Closing is delegated to the parent auth-flow router as a single goBack.
     */
    override fun close() {
        parentRouter.goBack()
    }
}
