package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem as UIAction

sealed class PostFeedEvent : UIAction {

    /**
     * A one-off UI command, not a state change.
     */
    data object ScrollToTop : PostFeedEvent()
}
