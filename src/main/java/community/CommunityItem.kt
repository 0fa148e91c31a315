/*
 * Immutable UI row for one community: id, display data and flags for start or end remove icons.
 */
package community

import ru.brilaro.android.common.arch.presentation.UiModel

data class CommunityItem(
    val id: Int,
    val name: String,
    val avatar: String,
    val linkName: String,
    val isStartRemoveIconVisible: Boolean,
    val isEndRemoveIconVisible: Boolean,
) : UiModel
