package ru.brilaro.android.common.android

import android.text.SpannableStringBuilder

// Removes a single leading and a single trailing line break
fun String.trimLineBreaks() =
    replace("^[\n\r]".toRegex(), "").replace("[\n\r]$".toRegex(), "")

// Removes all leading and trailing '\n' characters in place, keeping the spans
fun SpannableStringBuilder.trimNewLines(): SpannableStringBuilder {
    var deleteStart = 0
    var deleteEnd = 0
    var text = toString()

    // Only '\n' counts here, not '\r'. Text made only of newlines is emptied by this first loop,
    // which leaves deleteEnd at 0.
    while (text.isNotEmpty() && text.startsWith("\n")) {
        text = text.substring(1)
        deleteStart++
    }

    while (text.isNotEmpty() && text.endsWith("\n")) {
        text = text.substring(0, text.length - 1)
        deleteEnd++
    }

    // The leading run is deleted first, so this.length is read afterwards. For example, "\n\nab\n"
    // gives 2 and 1: delete(0,2) leaves length 3, then delete(2,3).
    return delete(0, deleteStart).delete(this.length - deleteEnd, this.length)
}
