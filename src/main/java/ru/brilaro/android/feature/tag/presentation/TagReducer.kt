/*
 * Folds a TagChange into a new TagState; OnSubscribeChange copies the state and replaces only the
 * subscription flag.
 */
package ru.brilaro.android.feature.tag.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class TagReducer : Reducer<TagState, TagChange> {
    override fun reduce(state: TagState, change: TagChange): TagState {
        return when (change) {
            is TagChange.OnSubscribeChange -> state.copy(isSubscribed = change.isSubscribed)
        }
    }
}
