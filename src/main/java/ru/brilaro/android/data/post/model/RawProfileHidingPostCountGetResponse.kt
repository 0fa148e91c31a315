/*
 * Gson reads the allowed_stories_to_hide key into allowedStoriesToHide, which is null when that
 * JSON value is null or missing.
 */
package ru.brilaro.android.data.post.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RawProfileHidingPostCountGetResponse(
    @field:SerializedName("allowed_stories_to_hide")
    val allowedStoriesToHide: Int?
) : Serializable
