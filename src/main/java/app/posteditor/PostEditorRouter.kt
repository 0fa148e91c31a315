package app.posteditor

/**
 * Router of the post editor screen (implemented by PostEditorRouterImpl over the flow's router).
 */
interface PostEditorRouter {
    fun openPostSettings()

    fun close()

    fun openEditPostBlocks()

    fun openPostPreview()
}
