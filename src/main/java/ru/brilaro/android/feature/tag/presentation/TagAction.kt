/*
 * User actions from the tag screen; TagViewModel.processAction routes each one to the router or to
 * a subscription toggle.
 */
package ru.brilaro.android.feature.tag.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class TagAction: UiAction {
    data object FilterClick : TagAction()
    data object SubscribeClick : TagAction()
    data class SearchQueryChanged(val query: String) : TagAction()
    data object BackClick : TagAction()
}
