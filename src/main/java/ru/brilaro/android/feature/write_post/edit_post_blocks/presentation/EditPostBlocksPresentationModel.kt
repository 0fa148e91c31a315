package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * Screen model; postBlocks is List<Any>, so its items need type checks.
 */
data class EditPostBlocksPresentationModel(
    val isLoading: Boolean,
    val postBlocks: List<Any>,
    val title: String,
) : ListItem
