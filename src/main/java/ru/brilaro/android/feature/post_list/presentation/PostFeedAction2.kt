package ru.brilaro.android.feature.post_list.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem as UIAction

sealed class PostFeedAction2 : UIAction {

    /**
     * A one-off UI command, not a state change.
     */
    data object ScrollToTop : PostFeedAction2()
}
