/*
 * Request body with only a nullable user id for the remove-account-type call.
 */
package ru.brilaro.android.data.settings.api

data class RemoveAccountTypeRequest(
    val user_id: Int?
)
