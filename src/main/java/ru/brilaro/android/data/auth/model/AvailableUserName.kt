/*
 * Pairs a user name availability flag with a list of nicknames.
 */
package ru.brilaro.android.data.auth.model

data class AvailableUserName(
    val isAvailable: Boolean,
    val availableNicknames: List<String>
) {
    companion object {
        /**
         * Дефолтный набор данных.
         */
        val Empty = AvailableUserName(true, emptyList())
    }
}
