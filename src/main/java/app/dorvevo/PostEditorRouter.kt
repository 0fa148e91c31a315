package app.dorvevo

/**
 * Router of the post editor screen (implemented by DorveVoRouter over the flow's router).
 */
interface PostEditorRouter {
    fun showLoader()

    fun close()

    fun showErrorDialog()

    fun showSuccess()
}
