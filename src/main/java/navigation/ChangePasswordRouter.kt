package navigation

/**
 * Router of the change-password screen.
 */
interface ChangePasswordRouter {

    fun close()
}
