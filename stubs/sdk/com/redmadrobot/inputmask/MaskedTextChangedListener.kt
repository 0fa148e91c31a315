/*
 * Stand-in for redmadrobot input-mask (com.redmadrobot.inputmask), which no registry serves in a
 * usable version. Small working replacement with only the members the app calls: it formats the
 * text typed into an EditText by a mask and reports the result.
 *
 * Mask syntax: characters outside brackets are fixed and are not part of the extracted value;
 * "{...}" holds fixed characters that are; "[...]" holds value slots: 0 digit, 9 optional digit,
 * A letter, a optional letter, _ letter or digit, - optional letter or digit, and "…" repeats the
 * slot before it. A backslash makes the next character fixed.
 * Example: "+7 ([000]) [000]-[00]-[00]" turns "79161234567" into "+7 (916) 123-45-67".
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    primaryFormat: String,
    field: EditText,
    var valueListener: ValueListener? = null,
) : TextWatcher, View.OnFocusChangeListener {

    /** Whether fixed characters that follow the typed text are added at once. */
    var autocomplete: Boolean = true

    private val slots: List<Slot> = parse(primaryFormat)
    private val field = WeakReference(field)
    private var inserting = false
    private var editing = false

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inserting = count > before
    }

    override fun afterTextChanged(edit: Editable) {
        if (editing) return
        val text = edit.toString()
        val field = field.get()
        val caret = (field?.selectionEnd ?: text.length).coerceIn(0, text.length)
        val complete = autocomplete && inserting && caret == text.length
        val result = apply(text, complete)
        if (result.formatted != text) {
            editing = true
            edit.replace(0, edit.length, result.formatted)
            editing = false
        }
        field?.setSelection(apply(text.substring(0, caret), complete).formatted.length.coerceAtMost(edit.length))
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val field = field.get() ?: return
        if (hasFocus && autocomplete) {
            val result = apply(field.text.toString(), true)
            editing = true
            field.setText(result.formatted)
            editing = false
            field.setSelection(result.formatted.length)
            valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
        }
    }

    private class Result(val formatted: String, val extracted: String, val complete: Boolean)

    private sealed class Slot {
        class Fixed(val char: Char, val extracted: Boolean) : Slot()
        class Value(val accepts: (Char) -> Boolean, val optional: Boolean, val repeat: Boolean = false) : Slot()
    }

    /** Lays [text] over the mask; with [autocomplete], fixed characters after the text are added. */
    private fun apply(text: String, autocomplete: Boolean): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var s = 0
        while (s < slots.size) {
            val slot = slots[s]
            if (slot is Slot.Fixed) {
                if (i >= text.length && !autocomplete) break
                formatted.append(slot.char)
                if (slot.extracted) extracted.append(slot.char)
                if (i < text.length && text[i] == slot.char) i++
                s++
                continue
            }
            slot as Slot.Value
            if (i >= text.length) break
            val c = text[i]
            when {
                slot.accepts(c) -> {
                    formatted.append(c)
                    extracted.append(c)
                    i++
                    if (!slot.repeat) s++
                }
                slot.optional || slot.repeat -> s++
                else -> i++
            }
        }
        val complete = slots.drop(s).none { it is Slot.Value && !it.optional && !it.repeat }
        return Result(formatted.toString(), extracted.toString(), complete)
    }

    companion object {
        /** Makes a listener for [primaryFormat] and sets it on [editText] as text and focus listener. */
        @JvmStatic
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            valueListener: ValueListener?,
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText, valueListener)
            editText.addTextChangedListener(listener)
            editText.onFocusChangeListener = listener
            return listener
        }

        private fun parse(format: String): List<Slot> {
            val slots = ArrayList<Slot>()
            var inValue = false
            var inExtracted = false
            var escaped = false
            for (c in format) {
                when {
                    escaped -> {
                        slots.add(Slot.Fixed(c, inExtracted))
                        escaped = false
                    }
                    c == '\\' -> escaped = true
                    !inValue && !inExtracted && c == '[' -> inValue = true
                    inValue && c == ']' -> inValue = false
                    !inValue && !inExtracted && c == '{' -> inExtracted = true
                    inExtracted && c == '}' -> inExtracted = false
                    inValue -> when (c) {
                        '0' -> slots.add(Slot.Value(Char::isDigit, optional = false))
                        '9' -> slots.add(Slot.Value(Char::isDigit, optional = true))
                        'A' -> slots.add(Slot.Value(Char::isLetter, optional = false))
                        'a' -> slots.add(Slot.Value(Char::isLetter, optional = true))
                        '_' -> slots.add(Slot.Value(Char::isLetterOrDigit, optional = false))
                        '-' -> slots.add(Slot.Value(Char::isLetterOrDigit, optional = true))
                        '…' -> (slots.lastOrNull() as? Slot.Value)?.let {
                            slots[slots.size - 1] = Slot.Value(it.accepts, optional = true, repeat = true)
                        }
                        else -> slots.add(Slot.Fixed(c, extracted = false))
                    }
                    else -> slots.add(Slot.Fixed(c, inExtracted))
                }
            }
            return slots
        }
    }
}
