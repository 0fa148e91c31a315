package flow.usermenurouter

/**
 * Router of the user menu; [UserMenuFlowRouterAdapter] carries each call to the main router.
 */
interface UserMenuFlowRouter {

    fun doNothing()

    fun close()

    fun openSettingsFlow()

    fun openCommunitiesFlow()

    fun doNothingOnStart()

    fun openAnswersFlow()

    fun openRatedPostsFlow()

    fun openSavedFlow()

    fun openIgnoreFlow()

    fun openSubscriptionsFlow()

    fun openProfileFlow(userName: String)

    fun openNotesFlow()

    fun openTagsFlow()
}
