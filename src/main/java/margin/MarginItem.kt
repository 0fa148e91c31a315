package margin

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * An empty row that only adds space between list items.
 */
object MarginItem : ListItem
