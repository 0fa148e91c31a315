/*
 * Turns a state into the model that the view renders.
 */
package ru.brilaro.android.common.arch.presentation

interface UiMapper<in S : UIState, out M : UiItem> {

    fun map(state: S): M
}
