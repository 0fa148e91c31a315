package searchmodel

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A tag found by a search, with the number of posts that carry it.
 */
data class TagItem(
    val name: String,
    val count: Int,
) : UiModel
