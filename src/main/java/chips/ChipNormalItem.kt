package chips

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A removable chip showing [text].
 */
data class ChipNormalItem(val text: String) : UiModel
