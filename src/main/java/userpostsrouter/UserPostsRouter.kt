package userpostsrouter

/**
 * Router of a user's posts flow ([UserPostsRouterImpl]).
 */
interface UserPostsRouter {

    fun openInitialPosts(userName: String)

    fun openPosts(userName: String)

    fun back()
}
