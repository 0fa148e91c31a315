package ru.brilaro.android.common.arch.presentation

/**
 * An action that the view dispatches to its view model.
 */
interface UiAction : UiItem
