package ru.brilaro.android.feature.tag_popular.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * What the popular tags screen renders, built from PopularTagState by PopularTagMapper.
 */
data class PopularTagPresentationModel(
    val isProgressVisible: Boolean
) : UiModel
