/*
 * Copies settings and the progress flag into the model with no conversion: the adult and horror
 * flags become firstSwitch and secondSwitch, in that order.
 */
package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class PostSettingsStateMapper : UiMapper<PostSettingsState, PostSettingsModel> {

    override fun map(state: PostSettingsState): PostSettingsModel = PostSettingsModel(
        minRating = state.settings.minRatingStories,
        firstSwitch = state.settings.showAdultStories,
        secondSwitch = state.settings.showHorrorStories,
        progressVisible = state.isProgressVisible,
        tagsFoldMode = state.settings.tagsFoldMode
    )
}
