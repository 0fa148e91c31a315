/*
 * Forwards each post editor navigation request to the write-post parent router; close is sent as
 * the parent's goBack.
 */
package app.posteditor

import writepostrouter.WritePostParentRouter

class PostEditorRouterImpl(
    private val parentRouter: WritePostParentRouter
) : PostEditorRouter {

    override fun openPostSettings() {
        parentRouter?.openPostSettings()
    }

    override fun close() {
        parentRouter?.goBack()
    }

    override fun openEditPostBlocks() {
        parentRouter?.openEditPostBlocks()
    }

    override fun openPostPreview() {
        parentRouter?.openPostPreview()
    }
}
