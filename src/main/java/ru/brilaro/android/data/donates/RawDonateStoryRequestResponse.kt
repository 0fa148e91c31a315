/*
 * Donate story request result; Gson reads layout_id and invoice_id keys into these two ids.
 */
package ru.brilaro.android.data.donates

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RawDonateStoryRequestResponse(
    @SerializedName("layout_id")
    val layoutId: String,
    @SerializedName("invoice_id")
    val invoiceId: String,
) : Serializable
