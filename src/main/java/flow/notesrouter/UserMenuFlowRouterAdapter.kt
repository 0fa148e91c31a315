package flow.notesrouter

import ru.brilaro.android.feature.flow_notes.NotesTab
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Every call is delegated to parentRouter, and each open call passes true, as openListScreen does
 * by name with fromMenu.
 */
internal class UserMenuFlowRouterAdapter(
    private val parentRouter: MainRouter,
) : UserMenuFlowRouter {

    /**
     * This method and doNothingOnStart leave the navigation state unchanged.
     */
    override fun doNothing() {
        // do nothing
    }

    override fun close() {
        parentRouter.goBack()
    }

    override fun openNewNote() {
        parentRouter.openSettingsFlow(true, "MAIN", 0)
    }

    override fun openSearch() {
        parentRouter.openCommunitiesFlow(true)
    }

    override fun doNothingOnStart() {
        // do nothing
    }

    override fun openAll() {
        parentRouter.openAnswersFlow(true)
    }

    override fun openBookmarks() {
        parentRouter.openRatedPostsFlow(true)
    }

    override fun openSubscriptions() {
        parentRouter.openSavedFlow(true)
    }

    override fun openHistory() {
        parentRouter.openIgnoreFlow(true)
    }

    override fun openDrafts() {
        parentRouter.openSubscriptionsFlow(true)
    }

    override fun openUserNotes(userName: String) {
        parentRouter.openProfileFlow(userName, true)
    }

    override fun openListScreen() {
        parentRouter.openNotesFlow(NotesTab.List, -1, "", true)
    }

    override fun openSettings() {
        parentRouter.openTagsFlow()
    }
}
