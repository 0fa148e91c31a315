package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.data.post.model.DuplicatePost

/**
 * Holds the same fields as DuplicatesState, in the form the screen renders.
 */
data class DuplicatesPresentationModel(
    val isProgressVisible: Boolean,
    val duplicates: List<DuplicatePost>,
) : ListItem
