package chips

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * The chip that adds an entry, labelled [text].
 */
data class ChipAddItem(val text: String) : ListItem
