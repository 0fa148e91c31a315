/*
 * Request applying an action for a user, plus inherited id, token, hash.
 */
package ru.brilaro.android.data.notification

import ru.brilaro.android.data.BrilaroRequest

data class NotificationRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val action: String
): BrilaroRequest()
