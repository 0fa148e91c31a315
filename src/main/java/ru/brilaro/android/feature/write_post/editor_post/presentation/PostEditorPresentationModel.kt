package ru.brilaro.android.feature.write_post.editor_post.presentation

import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * Data class equality compares postBlocks element by element.
 */
data class PostEditorPresentationModel(
    val title: String,
    val isLoading: Boolean,
    val postBlocks: List<PostDraftBlockItem>,
) : UiModel
