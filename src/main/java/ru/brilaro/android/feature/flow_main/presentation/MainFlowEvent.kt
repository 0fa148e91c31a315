/*
 * Declares the commands the main flow sends to open a sort dialog for the current feed kind, or
 * the feed type picker. Every sort variant carries hideVisited along with the settings of that
 * kind.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.post.model.PostListBestTime
import ru.brilaro.android.data.post.model.SubscriptionType

/**
 * This class implements ContentItem rather than MainFlowChange, so these values never reach
 * MainFlowReducer and leave state unchanged.
 */
internal sealed class MainFlowEvent : ContentItem {
	data class ShowNewSort(
		val hideVisited: Boolean
	) : MainFlowEvent()

	data class ShowHotSort(
		val isSortByTime: Boolean,
		val hideVisited: Boolean
	) : MainFlowEvent()

	data class ShowBestSort(
		val period: PostListBestTime,
		val hideVisited: Boolean
	) : MainFlowEvent()

	data class ShowCommunitySort(
		val rating: Int,
		val hideVisited: Boolean
	) : MainFlowEvent()

	data class ShowCustomSort(
		val subscriptionType: SubscriptionType,
		val isOnlyPositive: Boolean,
		val hideVisited: Boolean
	) : MainFlowEvent()

	/**
	 * This command carries only whether the user is signed in.
	 */
	data class ShowFeedType(
		val isAuth: Boolean
	) : MainFlowEvent()
}
