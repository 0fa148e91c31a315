package flow.notesrouter

/**
 * Router of the user menu; [UserMenuFlowRouterAdapter] carries each call to the main router.
 */
interface UserMenuFlowRouter {

    fun doNothing()

    fun close()

    fun openNewNote()

    fun openSearch()

    fun doNothingOnStart()

    fun openAll()

    fun openBookmarks()

    fun openSubscriptions()

    fun openHistory()

    fun openDrafts()

    fun openUserNotes(userName: String)

    fun openListScreen()

    fun openSettings()
}
