package searchmodel

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A community found by a search; [link] is its link name.
 */
data class CommunityItem(
    val id: Int,
    val name: String,
    val avatarUrl: String,
    val link: String,
) : UiModel
