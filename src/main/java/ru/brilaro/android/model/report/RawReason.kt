/*
 * Serializable raw reason with all fields nullable; Gson reads isNoteRequired from key
 * "is_note_required".
 */
package ru.brilaro.android.model.report

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RawReason(
    val id: Int?,
    val name: String?,
    @field:SerializedName("is_note_required") val isNoteRequired: Boolean?
) : Serializable
