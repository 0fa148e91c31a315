/*
 * Converts WriteNoteInputData to and from a Bundle. Both functions must use the same two keys for
 * a round trip to restore the data.
 */
package ru.brilaro.android.feature.write_note

import android.os.Bundle

fun Bundle.fromBundle(): WriteNoteInputData {
    // A bundle without a user id yields -1.
    val userId = getInt("ru.brilaro.android.EXTRA_USER_ID", -1)
    val note = getString("ru.brilaro.android.EXTRA_USER_NOTE", "")

    return WriteNoteInputData(
        userId = userId,
        note = note
    )
}

fun WriteNoteInputData.toBundle(): Bundle {
    val bundle = Bundle()

    bundle.putInt("ru.brilaro.android.EXTRA_USER_ID", userId)
    bundle.putString("ru.brilaro.android.EXTRA_USER_NOTE", note)

    return bundle
}
