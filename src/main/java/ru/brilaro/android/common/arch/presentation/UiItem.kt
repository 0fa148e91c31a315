package ru.brilaro.android.common.arch.presentation

/**
 * Base of everything the presentation layer passes around: actions, changes, states, models and
 * events.
 */
interface UiItem {

    val isClickable: Boolean
        get() = true

    val key: String
        get() = toString()
}
