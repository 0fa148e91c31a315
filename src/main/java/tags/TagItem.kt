package tags

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A tag row with a remove icon that shows before or after the title.
 */
data class TagItem(
    val title: String,
    val isStartRemoveVisible: Boolean,
    val isEndRemoveVisible: Boolean,
) : UiModel
