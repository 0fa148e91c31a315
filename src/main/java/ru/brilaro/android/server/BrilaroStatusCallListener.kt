/*
 * Turns failed API results into a ServerError that subclasses display through showServerError: an
 * internal, technical or unknown error, each with its own text and image. processServerError picks
 * the case by error code. 500 records a no-connection event and shows an internal error. 555 shows
 * technical works. Any other result records the event, then falls back on a status flag and
 * timestamp kept in the companion object and shared by all instances. Each show method does
 * nothing unless getFragment returns an added fragment.
 */
package ru.brilaro.android.server

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briletec.server.data.ApiResult
import com.briletec.server.listeners.RequestListenerAdapter
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.ElementType
import ru.brilaro.android.clickhouse.sendReachElementEvent
import ru.brilaro.android.model.BrilaroStatus
import ru.brilaro.android.utils.AppUtils

abstract class BrilaroStatusCallListener : BrilaroCallListener {

  /**
   * Handles a status response. An error shows the unknown error. On success it stores the status
   * result in the shared flag, treating missing data as false, then shows the unknown error when
   * the flag is true and the technical error when it is false.
   */
  private val brilaroStatusCallListener = object : RequestListenerAdapter() {
    override fun onError(result: ApiResult) {
      showUnknownError()
    }

    override fun onSuccess(result: ApiResult) {
      val status = result.getData(BrilaroStatus::class.java)
      LAST_SERVER_STATUS_RESULT = status?.result ?: false
      if (LAST_SERVER_STATUS_RESULT) {
        showUnknownError()
      } else {
        showTechnicalError(result)
      }
    }
  }

  constructor(activity: FragmentActivity) : super(activity)

  constructor(activity: FragmentActivity, withProgress: Boolean) : super(activity, withProgress)

  constructor(fragment: Fragment) : super(fragment)

  constructor(fragment: Fragment, withProgress: Boolean) : super(fragment, withProgress)

  protected abstract fun showServerError(serverError: ServerError)

  private fun sendEvent() {
    sendReachElementEvent(AppUtils.getUserId(), ElementType.NoConnection, context)
  }

  /**
   * Показать сообщение о том, что проблемы связанны с сервером
   */
  private fun showInternalError(result: ApiResult) {
    // Returning early here keeps getString and the callback from running for a detached or absent
    // fragment.
    if (getFragment() == null || !getFragment().isAdded) return

    val configModal =
      ServerError(
        ErrorType.Internal,
        context.getString(result.errorStringRes),
        R.drawable.ic_connection_error
      )
    showServerError(configModal)
  }

  /**
   * Показать сообщение о том, что на сервере ведутся технические работы
   */
  private fun showTechnicalError(result: ApiResult) {
    if (getFragment() == null || !getFragment().isAdded) return

    // The server's formatted message is preferred under type Technical. Without it, the generic
    // technical-works string is used under type ServerTechnical.
    val configModal = if (result.error?.formattedMessage != null)
      ServerError(
        ErrorType.Technical,
        result.error.formattedMessage,
        R.drawable.ic_server_technical_works
      ) else
      ServerError(
        ErrorType.ServerTechnical,
        context.getString(R.string.error_code_technical),
        R.drawable.ic_server_technical_works
      )
    showServerError(configModal)
  }

  private fun showUnknownError() {
    if (getFragment() == null || !getFragment().isAdded) return

    // The unknown error carries empty text, so only its type and image tell it apart.
    val configModal =
      ServerError(ErrorType.Unknown, "", R.drawable.ic_connection_error)
    showServerError(configModal)
  }


  protected fun processServerError(result: ApiResult) {
    if (result.error != null && result.error.messageCode == 500) { //500 ошибка
      sendEvent()
      showInternalError(result)
    } else if (result.error != null && result.error.messageCode == 555) {
      //Код 555 означает, что на сервере технические работы
      showTechnicalError(result)
    } else {
      sendEvent()
      //Время последней проверки обновляется не чаще, чем раз в 30 сек
      val currentTime = System.currentTimeMillis()
      // Only the timestamp is updated, and nothing is shown, when more than 30000 ms have passed
      // since a non-zero stamp. In every other case, the stored status flag chooses between the
      // unknown and technical errors.
      if (currentTime - LAST_CHECK_SERVER_STATUS_TIME > 30000 &&
        LAST_CHECK_SERVER_STATUS_TIME != 0L
      ) {
        LAST_CHECK_SERVER_STATUS_TIME = currentTime
      } else {
        if (LAST_SERVER_STATUS_RESULT) {
          showUnknownError()
        } else {
          showTechnicalError(result)
        }
      }
    }
  }

  companion object {
    /**
     * Milliseconds of the last status check, shared process-wide; 0 means none recorded.
     */
    private var LAST_CHECK_SERVER_STATUS_TIME = 0L
    /**
     * Because the flag starts true, the fallback path shows the unknown error until a status is
     * stored.
     */
    private var LAST_SERVER_STATUS_RESULT: Boolean = true
  }
}
