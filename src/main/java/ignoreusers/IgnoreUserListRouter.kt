package ignoreusers

/**
 * Router of the ignored users tab of the ignore flow ([IgnoreUserListRouterImpl]).
 */
interface IgnoreUserListRouter {

    fun close()

    fun openUserProfile(username: String)
}
