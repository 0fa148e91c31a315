package info

import androidx.annotation.StringRes
import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * A list row that shows one string resource, such as an empty-list message.
 */
data class TextResource(@StringRes val text: Int) : UiModel
