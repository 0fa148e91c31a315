package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * User intents handled by DuplicatesViewModel.processAction.
 */
sealed class DuplicatesAction : HeaderItem {

    object Close : DuplicatesAction()

    object AddPost : DuplicatesAction()

    data class PostClick(val postId: Int) : DuplicatesAction()

}
