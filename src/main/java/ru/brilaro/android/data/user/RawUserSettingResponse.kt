/*
 * Holds common user settings fetched from the server; every field is nullable.
 */
package ru.brilaro.android.data.user

data class RawUserSettingResponse(
    val notification: String?,
    val show_api_user_guide: Boolean?,
    val celebration_theme: String?,
)
