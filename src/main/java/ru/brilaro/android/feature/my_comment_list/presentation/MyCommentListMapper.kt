/*
 * Turns the reducer's state into the presentation model by reducing the load progress to two
 * flags.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UiMapper

class MyCommentListMapper : UiMapper<MyCommentListState, MyCommentListPresentationModel> {

    /**
     * The first flag is true only for LoadState.Load and the second only for LoadState.Refresh;
     * None leaves both false.
     */
    override fun map(state: MyCommentListState): MyCommentListPresentationModel =
        MyCommentListPresentationModel(
            state.loadProgress == LoadState.Load,
            state.loadProgress == LoadState.Refresh
        )
}
