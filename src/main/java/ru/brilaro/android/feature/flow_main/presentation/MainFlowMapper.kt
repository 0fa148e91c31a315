/*
 * Turns a MainFlowState into the model the screen renders, copying the flags and filters and
 * building the header from user info.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class MainFlowMapper : UiMapper<UIState, UiModel> {
	/**
	 * The cast throws ClassCastException for any state other than MainFlowState.
	 */
	override fun map(state: UIState): UiModel =
		toPresentationModel(state as MainFlowState)

	fun toPresentationModel(state: MainFlowState): MainFlowPresentationModel = MainFlowPresentationModel(
		isProgressVisible = state.isProgressVisible,
		isUserAuthorized = state.isUserAuthorized,
		section = state.section,
		subtype = state.subtype,
		hideVisited = state.hideVisited,
		headerData = HeaderView.RenderModel.create(
			R.string.main_flow_screen_name,
			state.userInfo
		)
	)
}
