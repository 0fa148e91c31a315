/*
 * Request body with only a nullable user id for restoring an account.
 */
package ru.brilaro.android.data.settings.api

data class RestoreAccountRequest(
    val user_id: Int?
)
