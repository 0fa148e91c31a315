package searchmodel

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A user found by a search; [query] is the text the search ran with, to highlight in [name].
 */
data class UserItem(
    val id: Int,
    val name: String,
    val avatarUrl: String,
    val query: String,
) : UiModel
