package ru.brilaro.android.feature.write_post.editor_post.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

/**
 * Sealed, so handlers can match every event exhaustively. Object events carry no data, so two
 * emissions of one are equal.
 */
sealed class PostEditorEvent2 : ContentItem {
    data class CannotAddPostEvent(val message: String) : PostEditorEvent2()
    object PostAddedEvent : PostEditorEvent2()
    object PostCancelledEvent : PostEditorEvent2()
    object PostSavedEvent : PostEditorEvent2()
    object PostPublishedEvent : PostEditorEvent2()
    object DraftDiscardedEvent : PostEditorEvent2()

    object ImageAddedEvent : PostEditorEvent2()
    object NavigateBackEvent : PostEditorEvent2()
    /**
     * Carries the required minimum length, not the rejected title.
     */
    data class WrongTitleEvent(val minLength: Int) : PostEditorEvent2()

    object ShowKeyboardEvent : PostEditorEvent2()

}
