package users

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A user row with a remove icon that shows before or after the title.
 */
data class UserItem(
    val id: Int,
    val title: String,
    val avatarUrl: String,
    val isStartRemoveVisible: Boolean,
    val isEndRemoveVisible: Boolean,
) : UiModel
