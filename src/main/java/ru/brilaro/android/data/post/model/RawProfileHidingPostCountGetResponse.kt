package ru.brilaro.android.data.post.model

import O3.c_2

import java.io.Serializable

/**
 * Nullable, so a reply without this count still yields an instance.
 */
data class RawProfileHidingPostCountGetResponse(
    @field:c_2("allowed_stories_to_hide")
    val allowedStoriesToHide: Int?
) : Serializable
