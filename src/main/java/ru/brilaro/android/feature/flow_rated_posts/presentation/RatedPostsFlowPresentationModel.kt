/*
 * View-facing snapshot holding just the search text to display.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class RatedPostsFlowPresentationModel(val searchText: String) : UiModel
