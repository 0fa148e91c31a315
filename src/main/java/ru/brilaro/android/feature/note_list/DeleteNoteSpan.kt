/*
 * A clickable span for the delete dialog's message: a click closes the dialog held in the shared
 * reference, if set, and dispatches a user click for the name.
 */
package ru.brilaro.android.feature.note_list

import android.app.Dialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref
import ru.brilaro.android.feature.note_list.presentation.NoteListIntent

internal class DeleteNoteSpan(
    private val dialog: Ref.ObjectRef<Dialog?>,
    private val fragment: NoteListFragment,
    private val userName: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        dialog.element?.dismiss()
        fragment.viewModel.dispatch(NoteListIntent.UserClick(userName))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Removes the link underline; a separate span supplies the color.
        ds.isUnderlineText = false
    }
}
