/*
 * Gson fills testingServerArr from the JSON data array of strings.
 */
package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName

data class TestingsData(
    @field:SerializedName("data")
    val testingServerArr: List<String>
)
