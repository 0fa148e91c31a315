/*
 * Converts a RawReason to an unselected ReasonItem, replacing a null id with -1 and a null flag
 * with false.
 */
package ru.brilaro.android.model.report

fun RawReason.toUI() = ReasonItem(
    id ?: -1,
    name ?: "",
    isNoteRequired ?: false,
    false
)
