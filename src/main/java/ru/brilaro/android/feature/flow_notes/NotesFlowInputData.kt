/*
 * Holds the tab, user id and note that start the notes flow.
 */
package ru.brilaro.android.feature.flow_notes

data class NotesFlowInputData constructor(
    val screen: NotesTab,
    val userId: Int,
    val note: String
)
