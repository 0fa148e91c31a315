package margin

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * An empty row that only adds space between list items.
 */
object MarginItem : UiModel
