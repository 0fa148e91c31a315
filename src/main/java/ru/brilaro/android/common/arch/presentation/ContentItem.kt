package ru.brilaro.android.common.arch.presentation

/**
 * A one-off event that a view model sends to its view.
 */
interface ContentItem : UiItem
