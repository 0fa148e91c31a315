/*
 * Flat snapshot of everything the community screen shows, built from the state by the presentation
 * mapper.
 */
package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView

/**
 * The counts come from the community's stories and subscribers, and the two lists are already
 * ordered for display.
 */
data class CommunityFlowPresentationModel(
    val isProgressVisible: Boolean,
    val communityName: String,
    val postCount: Int,
    val userCount: Int,
    val avatar: String,
    val background: String,
    val isSubscribed: Boolean,
    val isIgnored: Boolean,
    val about: String,
    val rules: String,
    val headerRenderModel: HeaderView.RenderModel,
    val isSubscribeInProcess: Boolean,
    val communityManageList: List<TeamUserListItem>,
    val popularAuthorsList: List<AuthorListItem>,
) : UiModel
