/*
 * Selects which overlay renderModel shows: the controls or the loading state.
 */
package ru.brilaro.android.common.view.video

sealed class ViewState {
    object ControlsState : ViewState()
    object LoadingState : ViewState()
}
