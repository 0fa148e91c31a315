/*
 * Donations status payload that Gson fills from snake_case keys: whether donations are enabled and
 * can be received, a denial reason, and supporter, monthly gain, subscription and karma figures.
 */
package ru.brilaro.android.data.donates

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RawDonationsStatusGetResponse(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("can_receive")
    val canReceive: Boolean,
    @SerializedName("receive_denial_reason")
    val receiveDenialReason: String,
    @SerializedName("supporters_count")
    val supportersCount: Int,
    @SerializedName("gained_last_month")
    val gainedLastMonth: Int,
    @SerializedName("user_subs_count")
    val userSubsCount: Int,
    @SerializedName("user_karma")
    val userKarma: Double
) : Serializable
