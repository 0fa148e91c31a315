/*
 * Gson maps the JSON success key onto isSuccess through its field.
 */
package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName

data class SmsRemoveAccountConfirmResult(
    @field:SerializedName("success") val isSuccess: Boolean,
)
