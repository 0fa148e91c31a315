package app.writecomment

import authflow.AuthFlowNavigator
import ru.brilaro.android.feature.write_comment.WriteCommentRouter

/**
 * Router of the post screen's comment box. Attachments are picked through the picker the screen
 * hands to the box itself; its view model routes nothing here, so neither call has a screen of
 * the post flow to open.
 */
class WriteCommentAction(private val parentRouter: AuthFlowNavigator) : WriteCommentRouter {

    override fun pickFromCamera() = Unit

    override fun pickFromGallery() = Unit
}
