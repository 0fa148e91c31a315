package ru.brilaro.android.common.arch.presentation

/**
 * A change that a [Reducer] applies to a state.
 */
interface UiChange : UiItem
