package ru.brilaro.android.data.settings.api

/**
 * Params of settings.email.check.
 */
data class EmailCheckRequest(
    val email: String,
)
