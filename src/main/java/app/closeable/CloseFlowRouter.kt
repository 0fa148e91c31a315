package app.closeable

import app.authflow.NotesFlowRouter

internal class CloseFlowRouter(
  private val parentRouter: NotesFlowRouter
) : WriteNoteRouter {

  /**
   * Closing delegates to goBack on the notes flow router.
   */
  override fun close() {
    parentRouter?.goBack()
  }
}
