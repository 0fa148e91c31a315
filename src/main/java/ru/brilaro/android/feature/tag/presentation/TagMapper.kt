/*
 * Builds the model the screen renders from TagState, copying the progress flag, the tag and the
 * subscription flag by name.
 */
package ru.brilaro.android.feature.tag.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class TagMapper : UiMapper<TagState, TagPresentationModel> {
    override fun map(state: TagState): TagPresentationModel {
        return TagPresentationModel(
            isProgressVisible = state.isProgressVisible,
            tag = state.tag,
            isSubscribed = state.isSubscribed
        )
    }
}
