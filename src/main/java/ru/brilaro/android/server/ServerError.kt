/*
 * Holds what an error screen shows: its type, message text and image resource.
 */
package ru.brilaro.android.server

data class ServerError(val serverErrorType: ErrorType, val text: CharSequence, val imageResId: Int)
