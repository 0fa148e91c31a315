/*
 * Wraps a registration id string; EMPTY holds an empty id.
 */
package ru.brilaro.android.data.auth.model

data class RegisterId(
    val id: String
) {
    companion object {
        /**
         * Дефолтный набор данных.
         */
        val EMPTY: RegisterId = RegisterId(
            id = ""
        )
    }
}
