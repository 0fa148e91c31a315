/*
 * Describes the state changes of the main flow: two concrete changes carry progress visibility and
 * user info, and three abstract bases each carry one feed setting.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.post_list.FeedFilter

sealed class MainFlowChange : UiChange {
	data class ProgressVisibility(
		val isVisible: Boolean
	) : MainFlowChange()

	data class OnUserInfoChanged(
		val userInfo: UserInfo
	) : MainFlowChange()

	/**
	 * These bases are abstract, so any subclass that supplies the value is handled by the single
	 * matching branch in MainFlowReducer.
	 */
	abstract class HideVisitedChange : MainFlowChange() {
		abstract val hideVisited: Boolean
	}

	abstract class SectionChange : MainFlowChange() {
		abstract val section: PostSection
	}

	abstract class SubtypeChange : MainFlowChange() {
		abstract val subtype: FeedFilter
	}
}
