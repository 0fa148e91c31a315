package ru.brilaro.android.feature.flow_profile

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.view.View
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import ru.brilaro.android.common.android.toSpanned
import ru.brilaro.android.databinding.FragmentFlowProfileBinding
import ru.brilaro.android.databinding.ProfileAdditionalsBlockBinding
import ru.brilaro.android.feature.flow_profile.presentation.ProfileEvent
import ru.brilaro.android.utils.hideKeyboard
import ru.brilaro.android.utils.showKeyboard

/**
 * Reloads the profile's post list after the search query settled. TimerTask runs on the timer's
 * thread, so the reload is posted to the UI thread; with no activity attached it is skipped.
 */
internal class ReloadFeedTask(private val fragment: ProfileFlowFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread { fragment.postsFragment.reloadFeed() }
    }
}

/**
 * Only edits made by the user while the note field has focus count as note changes.
 */
internal class ProfileNoteTextWatcher(
    private val binding: FragmentFlowProfileBinding,
    private val fragment: ProfileFlowFragment,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && binding.profileAdditionalsBlock.profileNoteEditText.isFocused) {
            fragment.viewModel.dispatch(ProfileEvent.NoteChanged(editable.toString()))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/**
 * Reports the note text as the old note once, after the next layout pass; unregistering inside
 * the callback limits the report to one call.
 */
internal class ProfileNoteInitializer(
    private val binding: FragmentFlowProfileBinding,
    private val fragment: ProfileFlowFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.viewModel.dispatch(
            ProfileEvent.UpdateOldNote(binding.profileAdditionalsBlock.profileNoteEditText.text.toString())
        )
    }
}

/**
 * Handles a click in the profile note. A non-blank link leaves editing mode and returns false;
 * otherwise the note switches to editing mode and true is returned.
 */
internal class NoteTextUpdater(
    private val block: ProfileAdditionalsBlockBinding,
    private val fragment: ProfileFlowFragment,
    private val formattedNote: String,
    private val noteMovementMethod: Ref.ObjectRef<MovementMethod>,
    private val note: String,
    private val noteOnFocusChangeListener: View.OnFocusChangeListener,
) : (String?) -> Boolean {

    override fun invoke(url: String?): Boolean = with(block) {
        var result = true
        if (url != null && url.startsWith("/@")) {
            // A path starting with "/@" is opened in another activity on the portal host; being
            // non-blank, it also leaves editing below.
            profileNoteEditText.hideKeyboard()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://portal.example$url")
            fragment.startActivity(intent)
        }
        if (!url.isNullOrBlank()) {
            profileNoteEditText.hideKeyboard()
            // The focus listener is detached before clearFocus so the focus loss does not reach it.
            profileNoteEditText.onFocusChangeListener = null
            profileNoteEditText.clearFocus()
            profileNoteEditText.isCursorVisible = false
            result = false
        } else {
            if (profileNoteEditText.isFocused) {
                // Already editing: the field shows the formatted source text with caret movement.
                profileNoteEditText.setText(formattedNote)
                profileNoteEditText.movementMethod = ArrowKeyMovementMethod()
            } else {
                // Not editing yet: the listener stays detached while the link movement method and
                // rendered note are swapped in.
                profileNoteEditText.onFocusChangeListener = null
                profileNoteEditText.movementMethod = noteMovementMethod.element
                profileNoteEditText.setText(note.toSpanned())
            }
            // Reattached in both branches, so later focus changes are handled again.
            profileNoteEditText.onFocusChangeListener = noteOnFocusChangeListener
            profileNoteEditText.showKeyboard()
            profileNoteEditText.isCursorVisible = true
        }
        result
    }
}
