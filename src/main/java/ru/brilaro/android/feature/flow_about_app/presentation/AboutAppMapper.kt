/*
 * Turns each AboutAppState the view model holds into a fresh AboutAppPresentationModel for the
 * view, with no conversion or formatting of values.
 */
package ru.brilaro.android.feature.flow_about_app.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class AboutAppMapper : UiMapper<AboutAppState, AboutAppPresentationModel> {

    override fun map(state: AboutAppState): AboutAppPresentationModel {
        return AboutAppPresentationModel(
            isProgressVisible = state.isProgressVisible,
            versionName = state.versionName,
            versionCode = state.versionCode
        )
    }
}
