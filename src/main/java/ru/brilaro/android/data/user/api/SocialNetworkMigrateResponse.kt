/*
 * Holds the result of the migrate query. Gson maps the snake_case JSON keys onto these fields
 * through SerializedName, while message matches by its own name, and any field may be null.
 */
package ru.brilaro.android.data.user.api

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class SocialNetworkMigrateResponse(
    @SerializedName("has_deprecating_social_networks")
    val hasDeprecatingSocialNetworks: Boolean?,
    @SerializedName("has_only_deprecating_social_networks")
    val hasOnlyDeprecatingSocialNetworks: Boolean?,
    @SerializedName("should_show_remind_modal")
    val shouldShowRemindModal: Boolean?,
    val message: String?,
) : Serializable
