/*
 * Routes the notes flow. The note list and the note editor are pushed onto the flow's own stack,
 * and goBack pops that stack. Closing the flow and opening login, the post editor, notifications,
 * the menu or a profile all go to the main router.
 */
package app.authflow

import app.navigation.NotesFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Implements NotesFlowRouter by forwarding each call to a single router: openNoteList, goBack and
 * openWriteNote act on flowRouter, and every other call goes to parentRouter.
 */
internal class NotesFlowRouterImpl(
  private val parentRouter: MainRouter,
  private val flowRouter: ScreenRouter,
) : NotesFlowRouter {

  override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
    parentRouter.openLogin(analyticsInputData)
  }

  /**
   * Leaves the whole flow through the main router, unlike goBack, which pops only the flow's
   * stack.
   */
  override fun close() {
    parentRouter.goBack()
  }

  override fun openWritePost() {
    parentRouter.openWritePostFlow()
  }

  override fun openNotifications() {
    parentRouter.openNotificationsFlow()
  }

  override fun openMenu() {
    parentRouter.openUserMenuFlow()
  }

  override fun openNoteList() {
    // navigateTo pushes a new list screen on each call rather than replacing the current one.
    flowRouter.navigateTo(NotesFlowScreen.NoteListScreen())
  }

  override fun goBack() {
    flowRouter.exit()
  }

  override fun openProfile(userName: String) {
    parentRouter.openProfileFlow(userName)
  }

  override fun openWriteNote(
    noteId: Int,
    note: String
  ) {
    // Each call pushes a new editor screen that carries the given note id and text.
    flowRouter.navigateTo(NotesFlowScreen.WriteNoteScreen(noteId, note))
  }
}
