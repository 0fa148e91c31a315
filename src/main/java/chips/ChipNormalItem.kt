package chips

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * A removable chip showing [text].
 */
data class ChipNormalItem(val text: String) : ListItem
