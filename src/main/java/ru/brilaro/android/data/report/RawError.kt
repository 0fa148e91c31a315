/*
 * Error payload for report responses; message text and numeric code are both nullable.
 */
package ru.brilaro.android.data.report

data class RawError(
    val message: String?,
    val messageCode: Int?
)
