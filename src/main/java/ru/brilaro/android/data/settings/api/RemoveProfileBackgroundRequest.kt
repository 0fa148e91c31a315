/*
 * Request body with only a nullable user id for removing the profile background.
 */
package ru.brilaro.android.data.settings.api

data class RemoveProfileBackgroundRequest(
    val user_id: Int?
)
