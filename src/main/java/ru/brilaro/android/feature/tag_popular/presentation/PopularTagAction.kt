/*
 * Lists the user actions the popular-tag screen's view model accepts; only closing is defined.
 */
package ru.brilaro.android.feature.tag_popular.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class PopularTagAction : UiAction {
    object Close : PopularTagAction()
}
