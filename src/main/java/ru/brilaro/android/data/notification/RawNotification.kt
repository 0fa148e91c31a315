/*
 * Holds one notification entry; every field is nullable, so code reading it must handle any absent
 * value.
 */
package ru.brilaro.android.data.notification

data class RawNotification(
    val date: Int?,
    val datetime: String?,
    val type: String?,
    val text: String?,
    val icon: String?,
    val is_new: Boolean?
)
