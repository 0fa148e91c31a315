/*
 * Holds the error part of a pin reply, where the message and the code may each be missing.
 */
package ru.brilaro.android.data.story_pin

data class RawErrorPin(
    val message: String?,
    val messageCode: Int?,
)
