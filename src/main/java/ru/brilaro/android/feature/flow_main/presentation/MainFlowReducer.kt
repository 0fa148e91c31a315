/*
 * Applies each MainFlowChange to MainFlowState by copying the state with one or two fields
 * replaced, leaving all other fields as they were.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class MainFlowReducer : Reducer<UIState, UiChange> {
	/**
	 * Both casts throw ClassCastException if the generic pipeline passes a foreign state or
	 * change.
	 */
	override fun reduce(state: UIState, change: UiChange): UIState =
		reduceChange(state as MainFlowState, change as MainFlowChange)

	/**
	 * The when is exhaustive over the sealed class, and each abstract branch matches all of its
	 * subclasses.
	 */
	fun reduceChange(state: MainFlowState, change: MainFlowChange): MainFlowState = when (change) {
		is MainFlowChange.ProgressVisibility -> state.copy(
			isProgressVisible = change.isVisible
		)
		is MainFlowChange.OnUserInfoChanged -> state.copy(
			isUserAuthorized = change.userInfo.userShortData.userId != -1,
			userInfo = change.userInfo
		)
		is MainFlowChange.HideVisitedChange -> state.copy(
			hideVisited = change.hideVisited
		)
		is MainFlowChange.SectionChange -> state.copy(
			section = change.section
		)
		is MainFlowChange.SubtypeChange -> state.copy(
			subtype = change.subtype
		)
	}
}
