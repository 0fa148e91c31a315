package ru.brilaro.android.common.arch.presentation

/**
 * A presentation model: what a [UiMapper] makes of a state for the view to render.
 */
interface UiModel : UiItem
