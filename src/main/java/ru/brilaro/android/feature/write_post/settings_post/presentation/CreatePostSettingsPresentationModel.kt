/*
 * Holds everything the post-settings view renders, as built by CreatePostSettingsMapper from
 * CreatePostSettingsState.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.chips.ChipsTagItem

/**
 * tagsList always ends with the input chip, and each community list ends with a placeholder while
 * it is loading. isNSWF mirrors the draft's isNSFW flag.
 */
data class CreatePostSettingsPresentationModel(
    val tagsList: List<ChipsTagItem>,
    val recommendedCommunityList: List<CommunityItem>,
    val userCommunityList: List<CommunityItem>,
    val isMine: Boolean,
    val isNSWF: Boolean,
    val isCommunity: Boolean,
    val communitySearch: List<SearchListItem>,
    val tagSearch: List<SearchListItem>,
    val selectedCommunityName: String,
    val selectedCommunityImageUrl: String,
    val isSelectedCommunityVisible: Boolean
) : UiModel
