/*
 * Lists text size choices in the order BIG, NORMAL, SMALL; the lookup uses that order as the
 * position, and both fields are private.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

/**
 * Text size options; positions are Big (0), Normal (1), Small (2).
 */
enum class FontSize(
    private val textSizeCode: Int,
    @StringRes private val titleRes: Int,
) {
    BIG(textSizeCode = 0, titleRes = R.string.text_size_big),
    NORMAL(textSizeCode = 1, titleRes = R.string.text_size_normal),
    SMALL(textSizeCode = 2, titleRes = R.string.text_size_small);

    companion object {
        /**
         * Any index outside 0–2, such as 5 or -1, gives SMALL.
         */
        fun fromPosition(position: Int): FontSize = entries.getOrElse(position) { SMALL }
    }
}
