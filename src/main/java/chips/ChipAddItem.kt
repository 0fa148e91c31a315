package chips

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * The chip that adds an entry, labelled [text].
 */
data class ChipAddItem(val text: String) : UiModel
