package ru.brilaro.android.feature.tag_popular.presentation

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * What the popular tags screen renders, built from PopularTagState by PopularTagMapper.
 */
data class PopularTagPresentationModel(
    val isProgressVisible: Boolean
) : ListItem
