/*
 * Pairs each notification action with its string form, held in action.
 */
package ru.brilaro.android.data.notification.model

enum class NotificationAction(val action: String) {
    MARK_AS_READ("mark_as_read"),
    REMOVE_ALL("remove_all")
}
