package app.flow.parent

/**
 * Parent of the post lists in a flow: the categories screen of saved posts, and closing a list.
 */
interface MainNavigation {

    fun openStart()

    fun goBack()
}
