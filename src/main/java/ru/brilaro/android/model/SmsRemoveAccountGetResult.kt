/*
 * Gson reads the JSON session_id key into a nullable sessionId.
 */
package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName

data class SmsRemoveAccountGetResult(
    @field:SerializedName("session_id") val sessionId: String?,
)
