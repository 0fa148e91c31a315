package ru.brilaro.android.common.view.post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class PostEffectMapper : UiMapper<UIState, UiModel> {

    /**
     * Throws ClassCastException for any state other than PostState. Always maps to PostPresentationModel.
     */
    override fun map(state: UIState): UiModel = defaultEffect(state as PostState)

    fun defaultEffect(state: PostState): PostPresentationModel {
        return PostPresentationModel.INSTANCE
    }

}
