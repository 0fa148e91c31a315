package ru.brilaro.android.common.arch.presentation

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.R

/**
 * Parcelable so a status can be kept in saved state; Success and Empty are singletons.
 */
@Parcelize
sealed class InputStatus: Parcelable {

  @Parcelize
  object Success: InputStatus()
  @Parcelize
  object Empty: InputStatus()

  @Parcelize
  data class Error(
      @StringRes val errorMessage: Int
  ): InputStatus() {

    /**
     * Shared instances; Error is a data class, so any Error with the same resource id equals
     * these.
     */
    companion object {
      val networkError = Error(R.string.data_layer_network_error)
      val serverError = Error(R.string.data_layer_server_error)
      val timeoutError = Error(R.string.data_layer_timeout_error)
      val parseError = Error(R.string.data_layer_parse_error)
      val authError = Error(R.string.data_layer_auth_error)
      val notFoundError = Error(R.string.data_layer_not_found_error)
      val noConnectionError = Error(R.string.data_layer_no_connection_error)
      /**
       * This one uses the access error string, not a forbidden-specific one.
       */
      val forbiddenError = Error(R.string.data_layer_access_error)
      val tooManyRequestsError = Error(R.string.data_layer_too_many_requests_error)
      val emptyResponseError = Error(R.string.data_layer_empty_response_error)
      val unknownError = Error(R.string.data_layer_unknown_error)
      val saveError = Error(R.string.general_save_error)
    }
  }
}
