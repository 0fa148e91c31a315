package app.flow.parent

/**
 * Router of a post list screen ([ParentRouterDelegate]).
 */
interface DismissibleRouter {

    fun dismiss()

    fun close()
}
