/*
 * Builds a bottom-sheet dialog that offers link, camera and gallery as video sources and reports
 * the tapped source through a callback.
 */
package videosource

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.brilaro.android.databinding.DialogVideoSourceBinding
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorAttachmentType

object VideoSourceDialogFactory {

    fun createVideoSourceDialog(
        parent: ViewGroup,
        onSourceSelected: (PostEditorAttachmentType) -> Unit
    ): Dialog {
        // Parent supplies the context and layout params, but attachToParent is false because the
        // view becomes the dialog's content, not a child of parent.
        val binding = DialogVideoSourceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Listeners only report the choice; nothing here dismisses the dialog after a tap.
        with(binding) {
            sourceLink.setOnClickListener {
                onSourceSelected(PostEditorAttachmentType.Link)
            }
            sourceCamera.setOnClickListener {
                onSourceSelected(PostEditorAttachmentType.Camera)
            }
            sourceGallery.setOnClickListener {
                onSourceSelected(PostEditorAttachmentType.Gallery)
            }
        }

        val dialog = BottomSheetDialog(parent.context)
        dialog.setContentView(binding.root)
        // create() builds the dialog's window without showing it; the caller still has to call
        // show().
        dialog.create()

        return dialog
    }
}
