package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * Screen model: the title, the progress flag and one item per draft block.
 */
data class EditPostBlocksPresentationModel(
    val isLoading: Boolean,
    val postBlocks: List<PostDraftBlockItem>,
    val title: String,
) : UiModel
