package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class SyveLinMapper : UiMapper<SyveLinState, SyveLinPresentationModel> {

    /**
     * Plain copy: a new state field only reaches the view once a model field is added here.
     */
    override fun map(state: SyveLinState): SyveLinPresentationModel {
        return SyveLinPresentationModel(
            isProgressVisible = state.isProgressVisible,
            versionName = state.versionName,
            versionCode = state.versionCode
        )
    }
}
