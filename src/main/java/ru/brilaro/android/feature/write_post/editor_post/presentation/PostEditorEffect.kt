/*
 * One-off results of the post editor: outcomes of adding, saving, publishing or discarding a post,
 * plus navigation and keyboard requests.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class PostEditorEffect : ContentItem {
    /**
     * Carries the text to show the user.
     */
    data class CannotAddPostEvent(val message: String) : PostEditorEffect()
    object PostAddedEvent : PostEditorEffect()
    object PostCancelledEvent : PostEditorEffect()
    object PostSavedEvent : PostEditorEffect()
    object PostPublishedEvent : PostEditorEffect()
    object DraftDiscardedEvent : PostEditorEffect()

    object ImageAddedEvent : PostEditorEffect()
    object NavigateBackEvent : PostEditorEffect()
    /**
     * Carries the shortest allowed title length for the message.
     */
    data class WrongTitleEvent(val minLength: Int) : PostEditorEffect()

    object ShowKeyboardEvent : PostEditorEffect()

}
