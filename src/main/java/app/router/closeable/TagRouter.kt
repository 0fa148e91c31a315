package app.router.closeable

/**
 * Router of a tag's screen ([CloseableRouter]).
 */
interface TagRouter {

    fun close()

    fun dismiss()
}
