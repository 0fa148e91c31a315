/*
 * Body for an ad click report; only the ad id is required.
 */
package ru.brilaro.android.data.advertising.api

data class AdClickRequest(
        val story_id: Int?,
        val adv_id: Int,
        val user_id: Int?
)
