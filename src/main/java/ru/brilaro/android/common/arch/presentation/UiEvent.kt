/*
 * A closed set of UI events; only ErrorMessageEvent carries data, namely its message text.
 */
package ru.brilaro.android.common.arch.presentation

sealed interface UiEvent : ContentItem {

  object RetryEvent : UiEvent

  object ReloadEvent : UiEvent

  object DismissEvent : UiEvent

  data class ErrorMessageEvent(val message: String) : UiEvent
}
