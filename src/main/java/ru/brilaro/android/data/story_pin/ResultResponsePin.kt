/*
 * Holds the success flag carried in the result of a pin reply.
 */
package ru.brilaro.android.data.story_pin

data class ResultResponsePin(
    val success: Boolean,
)
