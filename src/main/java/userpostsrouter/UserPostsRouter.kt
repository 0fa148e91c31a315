package userpostsrouter

/**
 * Router of a user's posts flow ([BradeRoNavigator]).
 */
interface UserPostsRouter {

    fun openInitialPosts(userName: String)

    fun openPosts(userName: String)

    fun back()
}
