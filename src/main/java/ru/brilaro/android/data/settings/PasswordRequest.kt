/*
 * Carries a password change for one user, with the new and current passwords besides
 * BrilaroRequest's fields.
 */
package ru.brilaro.android.data.settings

import ru.brilaro.android.data.BrilaroRequest

data class PasswordRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val password_new: String,
    val password_current: String
): BrilaroRequest()
