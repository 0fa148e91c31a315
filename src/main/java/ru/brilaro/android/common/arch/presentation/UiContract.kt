package ru.brilaro.android.common.arch.presentation

/**
 * Base of the router and view contracts a view model is handed.
 */
interface UiContract
