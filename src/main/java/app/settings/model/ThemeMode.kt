/*
 * Maps theme choices between list position, stored code, title resource, ThemeName and a fixed
 * label. Each lookup except labelFor falls back to LIGHT, while labelFor returns an empty string
 * for unknown codes.
 */
package app.settings.model

import androidx.annotation.StringRes
import ru.brilaro.android.R
import ru.brilaro.android.model.ThemeName

/**
 * Theme options: [LIGHT] has code 1, [DARK] has code 2.
 */
enum class ThemeMode(
    val position: Int,
    val code: Int,
    @StringRes val titleRes: Int,
) {
    LIGHT(position = 0, code = 1, titleRes = R.string.gs_mode_light),
    DARK(position = 1, code = 2, titleRes = R.string.gs_mode_dark);

    companion object {
        fun fromCode(code: Int): ThemeMode = entries.firstOrNull { it.code == code } ?: LIGHT

        /**
         * Index lookup works because positions match declaration order; any index other than 0 or
         * 1 gives LIGHT.
         */
        fun fromPosition(position: Int): ThemeMode =
            entries.getOrElse(position) { LIGHT }

        /**
         * Any ThemeName other than LIGHT or DARK gets the light title.
         */
        fun themeTitleRes(name: ThemeName): Int = when (name) {
            ThemeName.LIGHT -> LIGHT.titleRes
            ThemeName.DARK -> DARK.titleRes
            else -> LIGHT.titleRes
        }

        fun labelFor(code: Int): String = when (code) {
            LIGHT.code -> "Светлая"
            DARK.code -> "Темная"
            else -> ""
        }

    }
}
