package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName

/**
 * Annotated with @SerializedName("target_url"), so property and key names differ. url may be null.
 */
data class FullLinkResponse(
        @SerializedName("target_url") val url : String?
)
