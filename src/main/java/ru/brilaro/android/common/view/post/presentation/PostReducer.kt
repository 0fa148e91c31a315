/*
 * Reduces post UI changes: the generic reduce casts its arguments to PostState and PostChange and
 * hands them to reduceChange.
 */
package ru.brilaro.android.common.view.post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class PostReducer : Reducer<UIState, UiChange> {

    /**
     * Throws ClassCastException unless given a PostState and a PostChange.
     */
    override fun reduce(state: UIState, event: UiChange): UIState =
        reduceChange(state as PostState, event as PostChange)

    /**
     * Returns the given state as is, whatever the change.
     */
    fun reduceChange(state: PostState, change: PostChange): PostState {
        return state
    }

}
