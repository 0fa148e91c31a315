/*
 * Autocomplete request body with a required value and an optional user_id.
 */
package ru.brilaro.android.data.tags.api

data class TagAutoCompleteRequest(
    val value: String,
    val user_id: Int?
)
