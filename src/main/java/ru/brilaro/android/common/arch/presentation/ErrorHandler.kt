/*
 * Routes a Throwable to the view: handle calls onBeforeHandle, skips ignored types, then calls
 * showError and reports completion to onHandled. The base showError returns true for every error,
 * so showFallback runs only when an override returns false.
 */
package ru.brilaro.android.common.arch.presentation

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass
import ru.brilaro.android.data.ServerException

abstract class ErrorHandler(
    private val viewProvider: () -> PresentationView?
) {

  companion object

  open val ignoredTypes: Set<KClass<out Throwable>> = setOf()

  open val isAllowed: Boolean = true

  open fun showError(error: Throwable): Boolean {
    return if (error is UnknownHostException ||
        error is ConnectException ||
        error is SocketTimeoutException
    ) {
      // Network failures show the loading state rather than a message.
      viewProvider()?.showLoading()
      true
    } else if (error is ServerException) {
      if (error.messageText.isEmpty()) {
        viewProvider()?.hideLoading()
      } else {
        viewProvider()?.showMessage(error.messageText)
      }
      true
    } else {
      viewProvider()?.showMessage(error.message.orEmpty())
      true
    }
  }

  open fun onBeforeHandle(error: Throwable) {}

  open fun onHandled(
      error: Throwable,
      isCompletelyProcessed: Boolean
  ) {
  }

  fun handle(error: Throwable) {
    onBeforeHandle(error)
    val isCompletelyProcessed = if (isIgnored(error)) false
    else if (showError(error)) true
    else showFallback()
    onHandled(error, isCompletelyProcessed)
  }

  /**
   * Matches the exact class only, so subclasses of an ignored type are still handled.
   */
  private fun isIgnored(error: Throwable) = error::class in ignoredTypes

  /**
   * Shows the empty state and returns true when isAllowed; otherwise returns false.
   */
  private fun showFallback(): Boolean = false.takeIf { !isAllowed } ?: true.also {
    viewProvider()?.showEmpty()
  }
}
