/*
 * Watches the writer's text field and acts only after each change. Empty text clears the lock
 * state. Non-empty text runs the mention, offends and link checks and tells the draft listener
 * that the draft was cleared.
 */
package ru.brilaro.android.controls

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

internal class TextChangeWatcher(private val view: WriterView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (TextUtils.isEmpty(s)) {
            view.isLockState = false
        } else {
            view.checkMentions(s.toString())
            view.checkOffends(s.toString())
            view.parseLink(s.toString())
            view.draftChangeListener?.onDraftCleared()
        }
    }
}
