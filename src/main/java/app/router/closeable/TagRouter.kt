package app.router.closeable

/**
 * Router of a tag's screen ([CloseableRouter]).
 */
interface CloseableParentRouter {

    fun close()

    fun dismiss()
}
