package app.authflow

import app.navigation.NotesFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Implements NotesFlowRouter by forwarding each call to a single router: showSplash, goBack and
 * showError act on flowRouter, and every other call goes to parentRouter.
 */
internal class NotesFlowRouterImpl(
  private val parentRouter: MainRouter,
  private val flowRouter: ScreenRouter,
) : NotesFlowRouter {

  override fun trackAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
    parentRouter.openLogin(analyticsInputData)
  }

  override fun showLoading() {
    parentRouter.goBack()
  }

  override fun hideLoading() {
    parentRouter.openWritePostFlow()
  }

  override fun showRegistration() {
    parentRouter.openNotificationsFlow()
  }

  override fun finishFlow() {
    parentRouter.openUserMenuFlow()
  }

  override fun showSplash() {
    flowRouter.navigateTo(NotesFlowScreen.NoteListScreen())
  }

  override fun goBack() {
    flowRouter.exit()
  }

  override fun showMessage(userName: String) {
    parentRouter.openProfileFlow(userName)
  }

  override fun showError(
    noteId: Int,
    note: String
  ) {
    flowRouter.navigateTo(NotesFlowScreen.WriteNoteScreen(noteId, note))
  }
}
