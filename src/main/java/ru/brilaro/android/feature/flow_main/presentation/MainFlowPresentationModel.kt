/*
 * Holds the values the main flow screen renders, copied from MainFlowState by MainFlowMapper, with
 * user info already turned into header render data.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.header.HeaderView
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.feature.post_list.FeedFilter

data class MainFlowPresentationModel(
	val isProgressVisible: Boolean,
	val isUserAuthorized: Boolean,
	val section: PostSection,
	val subtype: FeedFilter,
	val hideVisited: Boolean,
	val headerData: HeaderView.RenderModel
) : UiModel
