/*
 * Holds the outcome of an action, including the timeout and flag for a rate popup.
 */
package ru.brilaro.android.data

data class ActionResult(
        val action: String,
        val id: Int,
        val displayRatePopupTimeout: Int,
        val shouldShowPopup: Boolean,
        val success: Boolean
) {

    companion object {
        /**
         * Holds id and timeout -1, with both flags false.
         */
        val EMPTY = ActionResult("", -1, -1, false, false)
    }
}
