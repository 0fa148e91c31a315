package ru.brilaro.android.feature.write_post.editor_post.presentation

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * Data class equality compares postBlocks element by element, with elements read as Any?.
 */
data class PostEditorPresentationModel(
    val title: String,
    val isLoading: Boolean,
    val postBlocks: List<*>,
) : ListItem
