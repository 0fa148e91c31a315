/*
 * Pairs a total count with a list of Note entries.
 */
package ru.brilaro.android.data.user.model

data class NotesResponse(val total: Int, val notes: List<Note>)
