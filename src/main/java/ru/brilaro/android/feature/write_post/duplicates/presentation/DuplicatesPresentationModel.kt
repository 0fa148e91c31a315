package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * Holds the fields of DuplicatesState in the form the screen renders.
 */
data class DuplicatesPresentationModel(
    val isProgressVisible: Boolean,
    val duplicates: List<DuplicateContent>,
) : UiModel
