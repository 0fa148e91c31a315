package app.dorvevo

import main.auth.router.DorveVoParentRouter

class DorveVoRouter(
    private val parentRouter: DorveVoParentRouter
) : PostEditorRouter {

    override fun showLoader() {
        parentRouter?.openPostSettings()
    }

    /**
     * Closing the editor is a back step on the parent router.
     */
    override fun close() {
        parentRouter?.goBack()
    }

    override fun showErrorDialog() {
        parentRouter?.openEditPostBlocks()
    }

    override fun showSuccess() {
        parentRouter?.openPostPreview()
    }
}
