package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import app.media.model.MediaItem2
import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * Screen model: the title, the progress flag and one item per draft block.
 */
data class EditPostBlocksPresentationModel(
    val isLoading: Boolean,
    val postBlocks: List<MediaItem2>,
    val title: String,
) : ListItem
