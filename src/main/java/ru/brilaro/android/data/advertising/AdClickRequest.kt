/*
 * Ad click body: the shared id, token and hash, the ad id, and nullable post and user ids.
 */
package ru.brilaro.android.data.advertising

import ru.brilaro.android.data.BrilaroRequest

data class AdClickRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val story_id: Int?,
        val adv_id: Int,
        val user_id: Int?
) : BrilaroRequest()
