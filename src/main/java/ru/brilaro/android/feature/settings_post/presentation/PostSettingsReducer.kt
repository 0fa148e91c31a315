/*
 * Applies post settings changes to PostSettingsState; except for the progress flag and a full
 * load, each branch replaces one settings field.
 */
package ru.brilaro.android.feature.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class PostSettingsReducer : Reducer<PostSettingsState, PostSettingsChange> {

    /**
     * Exhaustive over the sealed PostSettingsChange, so a new change type fails to compile here
     * until handled. SettingsLoaded replaces the whole settings, discarding any single-field edits
     * made before it arrives.
     */
    override fun reduce(state: PostSettingsState, change: PostSettingsChange): PostSettingsState =
        when (change) {
            is PostSettingsChange.ProgressVisible -> state.copy(isProgressVisible = change.isVisible)
            is PostSettingsChange.SettingsLoaded -> state.copy(settings = change.settings)
            is PostSettingsChange.AdultStories ->
                state.copy(settings = state.settings.copy(showAdultStories = change.value))
            is PostSettingsChange.HorrorStories ->
                state.copy(settings = state.settings.copy(showHorrorStories = change.value))
            is PostSettingsChange.MinRating ->
                state.copy(settings = state.settings.copy(minRatingStories = change.value))
            is PostSettingsChange.Tags -> state.copy(settings = state.settings.copy(tagsFoldMode = change.value))
        }
}
