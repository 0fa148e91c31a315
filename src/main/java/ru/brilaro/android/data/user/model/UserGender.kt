/*
 * Maps a gender between its numeric code, its picker position and its label. Each lookup falls
 * back to NONE for any value it does not match.
 */
package ru.brilaro.android.data.user.model

import androidx.annotation.StringRes
import ru.brilaro.android.R

enum class UserGender(val gender: Int, @StringRes val resId: Int, val position: Int) {
    MALE(1, R.string.male, 0),
    FEMALE(2, R.string.female, 1),
    NONE(0, R.string.none, 2);

    companion object {
        /**
         * Code 0, 7 or -1 all give NONE.
         */
        fun getGenderByCode(code: Int): UserGender {
            return when (code) {
                MALE.gender -> MALE
                FEMALE.gender -> FEMALE
                else -> NONE
            }
        }

        /**
         * Position 2 and any unknown position give NONE.
         */
        fun getGenderByPosition(position: Int): UserGender {
            return when (position) {
                MALE.position -> MALE
                FEMALE.position -> FEMALE
                else -> NONE
            }
        }

        /**
         * Returns fixed labels instead of resolving resId.
         */
        fun getGenderNameStringByCode(code: Int): String {
            return when (code) {
                MALE.gender -> "Мужской"
                FEMALE.gender -> "Женский"
                else -> "Не показывать"
            }
        }
    }
}
