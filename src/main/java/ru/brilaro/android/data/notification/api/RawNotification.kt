/*
 * Holds one notification as received, with every field nullable, including is_new.
 */
package ru.brilaro.android.data.notification.api

data class RawNotification(
    val date: Int?,
    val datetime: String?,
    val type: String?,
    val text: String?,
    val icon: String?,
    val is_new: Boolean?,
)
