package router

/**
 * Router of the change-about-user screen.
 */
interface ChangeAboutUserRouter {

    fun close()
}
