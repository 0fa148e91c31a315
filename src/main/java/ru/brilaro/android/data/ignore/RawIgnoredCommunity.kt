/*
 * Community record: Gson fills link_name from either a link_name or slug key.
 */
package ru.brilaro.android.data.ignore

import com.google.gson.annotations.SerializedName

data class RawIgnoredCommunity(
    val id: Int?,
    @SerializedName("link_name", alternate = ["slug"]) val link_name: String?,
    val name: String?,
    val avatar: String?
)
