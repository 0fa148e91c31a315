/*
 * Describes an ignored community; when reading JSON, Gson fills link_name from either a link_name
 * or a slug key.
 */
package ru.brilaro.android.data.ignore.api

import com.google.gson.annotations.SerializedName

data class RawIgnoredCommunity(
    val id: Int?,

    @SerializedName(value = "link_name", alternate = ["slug"])
    val link_name: String?,

    val name: String?,
    val avatar: String?
)
