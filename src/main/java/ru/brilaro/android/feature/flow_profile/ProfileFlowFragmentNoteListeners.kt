/*
 * Sets up the profile note field, plus helpers for the timed feed reload and for clicks on note
 * links. A one-shot layout listener reports the note text, and a text watcher reports edits.
 * createReloadFeedTask reloads postsFragment from a timer thread. The link handler switches the
 * note between rendered mode and editing mode.
 */
package ru.brilaro.android.feature.flow_profile

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import java.util.TimerTask
import ru.brilaro.android.common.android.toSpanned
import ru.brilaro.android.databinding.FragmentFlowProfileBinding
import ru.brilaro.android.databinding.ProfileAdditionalsBlockBinding
import ru.brilaro.android.feature.flow_profile.presentation.ProfileEvent
import ru.brilaro.android.fragments.PostsFragment
import ru.brilaro.android.utils.hideKeyboard
import ru.brilaro.android.utils.showKeyboard

class ProfileFlowFragment : ViewBindingFeatureFragment<FragmentFlowProfileBinding, ProfileFlowViewModel, ProfileFlowInputData>() {

    override val viewModel: ProfileFlowViewModel by viewModels()

    lateinit var postsFragment: PostsFragment

    override fun setupUI() {
        setListeners()
    }

    private fun setListeners() {
        // Reports the note text once, after the first layout pass
        binding.profileAdditionalsBlock.profileNoteEditText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                viewModel.dispatch(ProfileEvent.NoteLaidOut(binding.profileAdditionalsBlock.profileNoteEditText.text.toString()))
            }
        })
        binding.profileAdditionalsBlock.profileNoteEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only edits made by the user while the field has focus count as note changes
                if (editable != null && binding.profileAdditionalsBlock.profileNoteEditText.isFocused) {
                    viewModel.dispatch(ProfileEvent.NoteChanged(editable.toString()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * A TimerTask runs on the timer's background thread, so the reload is posted to the UI thread.
     * When the fragment has no activity, the reload is skipped.
     */
    private fun createReloadFeedTask(): TimerTask = object : TimerTask() {
        override fun run() {
            activity?.runOnUiThread { postsFragment.reloadFeed() }
        }
    }

    /**
     * Handles a click in the profile note. A non-blank link leaves editing mode and returns false;
     * otherwise the note switches to editing mode and true is returned.
     */
    private fun ProfileAdditionalsBlockBinding.createNoteLinkClickHandler(
            formattedNote: String,
            noteMovementMethod: () -> MovementMethod?,
            note: String,
            noteOnFocusChangeListener: View.OnFocusChangeListener,
    ): (String?) -> Boolean = { url ->
        var result = true
        if (url != null && url.startsWith("/@")) {
            // A path starting with "/@" opens in an external viewer, and the code then falls
            // through to the non-blank branch below, so editing mode is left as well.
            profileNoteEditText.hideKeyboard()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://portal.example$url")
            startActivity(intent)
        }
        if (!url.isNullOrBlank()) {
            profileNoteEditText.hideKeyboard()
            // The focus listener is cleared before clearFocus, so losing focus here does not run
            // it.
            profileNoteEditText.onFocusChangeListener = null
            profileNoteEditText.clearFocus()
            profileNoteEditText.isCursorVisible = false
            result = false
        } else {
            if (profileNoteEditText.isFocused) {
                // When focused, the formatted note is shown with plain cursor movement for
                // editing.
                profileNoteEditText.setText(formattedNote)
                profileNoteEditText.movementMethod = ArrowKeyMovementMethod()
            } else {
                // When not focused, the link movement method and the rendered note come back, with
                // the focus listener detached during the swap.
                profileNoteEditText.onFocusChangeListener = null
                profileNoteEditText.movementMethod = noteMovementMethod()
                profileNoteEditText.setText(note.toSpanned())
            }
            // The listener is re-attached in both branches, so the next focus loss is handled
            // again.
            profileNoteEditText.onFocusChangeListener = noteOnFocusChangeListener
            profileNoteEditText.showKeyboard()
            profileNoteEditText.isCursorVisible = true
        }
        result
    }
}
