package router

/**
 * Router of the change-email screen.
 */
interface ChangeEmailRouter {

    fun close()
}
