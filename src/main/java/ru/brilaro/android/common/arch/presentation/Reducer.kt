/*
 * Folds one change into a state and returns the resulting state.
 */
package ru.brilaro.android.common.arch.presentation

interface Reducer<S : UIState, in C : UiChange> {

    fun reduce(state: S, change: C): S
}
