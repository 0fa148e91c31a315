/*
 * Holds the videoId that the fragment loads into its web view.
 */
package ru.brilaro.android.feature.youtube_details.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class YoutubeVideoDetailsPresentationModel(
    val videoId: String
) : UiModel
