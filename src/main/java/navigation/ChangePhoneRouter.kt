package navigation

/**
 * Router of the change-phone screen.
 */
interface ChangePhoneRouter {

    fun close()
}
