/*
 * Converts NotesFlowInputData to and from a Bundle under fixed keys. Reading fills in defaults for
 * absent values.
 */
package ru.brilaro.android.feature.flow_notes

import android.os.Bundle

private const val EXTRA_SCREEN = "ru.brilaro.android.EXTRA_SCREEN"

private const val EXTRA_USER_ID = "ru.brilaro.android.EXTRA_USER_ID"

private const val EXTRA_USER_NOTE = "ru.brilaro.android.EXTRA_USER_NOTE"

fun Bundle.fromBundle(): NotesFlowInputData {
    // A missing or non-NotesTab screen becomes NotesTab.List, a missing user id becomes -1 and a
    // missing note becomes an empty string.
    return NotesFlowInputData(
        screen = getSerializable(EXTRA_SCREEN) as? NotesTab ?: NotesTab.List,
        userId = getInt(EXTRA_USER_ID, -1),
        note = getString(EXTRA_USER_NOTE, "")
    )
}

fun NotesFlowInputData.toBundle(): Bundle {
    return Bundle().apply {
        putSerializable(EXTRA_SCREEN, screen)
        putInt(EXTRA_USER_ID, userId)
        putString(EXTRA_USER_NOTE, note)
    }
}
