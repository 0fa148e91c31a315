/*
 * Holds three user settings as an immutable value with generated equality and copy.
 */
package ru.brilaro.android.data.user.model

data class AppSettings(
    val notification: String,
    val showGuide: Boolean,
    val celebrationTheme: String
)
