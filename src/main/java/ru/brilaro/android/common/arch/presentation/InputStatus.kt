/*
 * Models the result of validating an input as a parcelable sealed type: Success, Empty, or an
 * Error that carries a string resource id for its message.
 */
package ru.brilaro.android.common.arch.presentation

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.R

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

    companion object {
      /**
       * These are shared instances for data-layer failures. Error is a data class, so any Error
       * with the same resource id compares equal to them.
       */
      val networkError = Error(R.string.data_layer_network_error)
      val serverError = Error(R.string.data_layer_server_error)
      val timeoutError = Error(R.string.data_layer_timeout_error)
      val parseError = Error(R.string.data_layer_parse_error)
      val authError = Error(R.string.data_layer_auth_error)
      val notFoundError = Error(R.string.data_layer_not_found_error)
      val noConnectionError = Error(R.string.data_layer_no_connection_error)
      val forbiddenError = Error(R.string.data_layer_access_error)
      val tooManyRequestsError = Error(R.string.data_layer_too_many_requests_error)
      val emptyResponseError = Error(R.string.data_layer_empty_response_error)
      val unknownError = Error(R.string.data_layer_unknown_error)
      val saveError = Error(R.string.general_save_error)

      /**
       * Each of these builds a new Error on every call. Equality still depends only on the
       * resource id, so a fresh result can be compared with an earlier one.
       */
      fun emptyError() = Error(R.string.empty_field_error)
      fun loginTaken() = Error(R.string.registration_error_login_taken)
      fun invalidPassword() = Error(R.string.valid_password)
      fun invalidEmail() = Error(R.string.valid_email)
      fun shortLogin() = Error(R.string.registration_error_login_short)
      fun loginStartsWithDot() = Error(R.string.registration_error_login_starts_with_dot)
      fun loginEndsWithDot() = Error(R.string.registration_error_login_ends_with_dot)
      fun create() = Error(R.string.restore_password_error_email_phone)
    }
  }
}
