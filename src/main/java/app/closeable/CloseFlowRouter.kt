package app.closeable

import app.authflow.AuthFlowView

internal class CloseFlowRouter(
  private val parentRouter: AuthFlowView
) : CloseableView {

  /**
   * Closing delegates to goBack on the auth flow view.
   */
  override fun close() {
    parentRouter?.goBack()
  }
}
