/*
 * Adapts MainNavigation to DismissibleRouter: dismiss opens start, close goes back.
 */
package app.flow.parent

class ParentRouterDelegate(
  private val parentRouter: MainNavigation
) : DismissibleRouter {

  override fun dismiss() {
    parentRouter.openStart()
  }

  override fun close() {
    parentRouter.goBack()
  }
}
