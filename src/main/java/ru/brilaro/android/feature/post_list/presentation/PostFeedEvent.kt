/*
 * A one-off feed action that asks the screen to scroll to the top.
 */
package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class PostFeedEvent : UiAction {

    data object ScrollToTop : PostFeedEvent()
}
