package ru.brilaro.android.common.android

/**
 * A screen that handles the back press itself; returns true when it did.
 */
interface BackPressHandler {

    fun onBackPress(): Boolean
}
