/*
 * Gson maps the JSON keys "1" to "5" onto these fields; a missing key leaves its field null.
 */
package ru.brilaro.android.model.post

import com.google.gson.annotations.SerializedName

data class PostEmodjiResponse(
    @SerializedName("1") val one: Int?,
    @SerializedName("2") val two: Int?,
    @SerializedName("3") val three: Int?,
    @SerializedName("4") val four: Int?,
    @SerializedName("5") val five: Int?,
)
