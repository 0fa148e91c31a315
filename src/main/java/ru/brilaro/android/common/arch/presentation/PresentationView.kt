package ru.brilaro.android.common.arch.presentation

/**
 * What an [ErrorHandler] shows an error on.
 */
interface PresentationView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showEmpty()
}
