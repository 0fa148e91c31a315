/*
 * Carries one award's id, title and image into the profile's award list; fromAward fills it by
 * copying awardTitle and awardImage from an Award.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.data.user.model.Award

/**
 * Элемент списка наград.
 */
data class AwardListItem(
    val id: Int,
    val title: String,
    val image: String
) {
    companion object {
        fun fromAward(award: Award) = AwardListItem(
            id = award.id,
            title = award.awardTitle,
            image = award.awardImage
        )
    }
}
