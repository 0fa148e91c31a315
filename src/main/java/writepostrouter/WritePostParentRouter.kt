package writepostrouter

/**
 * Router of the post writing flow: its screens, leaving the flow, and the post or community a
 * screen opens.
 */
interface WritePostParentRouter {
    fun openEditPostBlocks()

    fun openPostEditor()

    fun backToMain()

    fun openCommunity(communityLinkName: String)

    fun goBack()

    fun openPostSettings()

    fun openPost(postId: Int)

    fun openPostPreview()

    fun openDuplicates()
}
