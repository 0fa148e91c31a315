package ru.brilaro.android.common.android

/**
 * A parent screen that shows a load error for its child, with a retry.
 */
interface ErrorDisplay {

    fun showError(tryAgainListener: () -> Unit)
}
