/*
 * Implements UserMenuFlowRouter on top of MainRouter for the user menu. close goes back through
 * the parent. doNothing and doNothingOnStart leave navigation untouched. Each open call starts the
 * matching parent flow, and every one except openTagsFlow also passes a flag.
 */
package flow.usermenurouter

import ru.brilaro.android.feature.flow_notes.NotesTab
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Every call is delegated to parentRouter, and each open call passes true, as openNotesFlow does
 * by name with fromMenu.
 */
internal class UserMenuFlowRouterAdapter(
    private val parentRouter: MainRouter,
) : UserMenuFlowRouter {

    override fun doNothing() {
        // do nothing
    }

    override fun close() {
        parentRouter.goBack()
    }

    override fun openSettingsFlow() {
        // Settings is opened with the fixed arguments "MAIN" and 0 after the flag.
        parentRouter.openSettingsFlow(true, "MAIN", 0)
    }

    override fun openCommunitiesFlow() {
        parentRouter.openCommunitiesFlow(true)
    }

    override fun doNothingOnStart() {
        // do nothing
    }

    override fun openAnswersFlow() {
        parentRouter.openAnswersFlow(true)
    }

    override fun openRatedPostsFlow() {
        parentRouter.openRatedPostsFlow(true)
    }

    override fun openSavedFlow() {
        parentRouter.openSavedFlow(true)
    }

    override fun openIgnoreFlow() {
        parentRouter.openIgnoreFlow(true)
    }

    override fun openSubscriptionsFlow() {
        parentRouter.openSubscriptionsFlow(true)
    }

    override fun openProfileFlow(userName: String) {
        parentRouter.openProfileFlow(userName, true)
    }

    override fun openNotesFlow() {
        // Notes opens on NotesTab.List, with -1 and an empty string as fixed arguments.
        parentRouter.openNotesFlow(NotesTab.List, -1, "", true)
    }

    override fun openTagsFlow() {
        // Unlike the other open calls, this one passes no arguments to the parent.
        parentRouter.openTagsFlow()
    }
}
