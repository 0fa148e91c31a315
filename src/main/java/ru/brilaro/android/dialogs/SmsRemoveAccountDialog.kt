/*
 * Shows a full-screen dialog where the user types a numeric confirmation code to remove their
 * account. The code and sessionId go to BrilaroServerApi.confirmSmsRemoveAccount, and the answer
 * comes back to smsRemoveAccountConfirmListener. If the server confirms, the dialog posts an empty
 * result under REQUEST_KEY to the parent fragment manager and closes. Otherwise it shows an error
 * under the field. The listener's register() runs from the activity's lifecycle, through the
 * observer added in onAttach and removed in onDetach. The entered code and sessionId go into saved
 * state and are read back in onCreateDialog.
 */
package ru.brilaro.android.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.model.SmsRemoveAccountConfirmResult
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils

class SmsRemoveAccountDialog(
    private var sessionId: String = ""
) : DialogFragment(), DefaultLifecycleObserver {

    private lateinit var ilSmsRemoveAccountCode: TextInputLayout

    private lateinit var etSmsRemoveAccountCode: TextInputEditTextEx

    private lateinit var btnSmsRemoveAccountClose: View

    private lateinit var btnSmsRemoveAccountDelete: View

    @Suppress("PLUGIN_WARNING")
    private val smsRemoveAccountConfirmListener = object : BrilaroCallListener(this, true) {
        override fun onError(response: ApiResult?) {
            // A server error message is shown under the input field. The base handling runs only
            // when there is no message.
            response?.error?.message?.let {
                ilSmsRemoveAccountCode.error = it
            } ?: super.onError(response)
        }

        override fun onSuccess(request: ApiRequest, response: ApiResult) {
            super.onSuccess(request, response)

            // Takes the first component of SmsRemoveAccountConfirmResult as isConfirmed.
            val (isConfirmed) = response.getData(SmsRemoveAccountConfirmResult::class.java)

            if (!isConfirmed) {
                ilSmsRemoveAccountCode.error = getString(R.string.remove_account_error_verification_title)
                ViewUtils.showMessage(requireActivity(), R.string.remove_account_error_verification_title)
            } else {
                // The bundle is empty, so a listener on REQUEST_KEY learns only that the code was
                // confirmed.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), AppUtils.resolveAttrResourceId(activity, R.attr.remove_account_dialog_style))
        dialog.setContentView(R.layout.sms_remove_account_fragment)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        ilSmsRemoveAccountCode = dialog.findViewById(R.id.ilSmsRemoveAccountCode)
        etSmsRemoveAccountCode = dialog.findViewById(R.id.etSmsRemoveAccountCode)
        btnSmsRemoveAccountClose = dialog.findViewById(R.id.btnSmsRemoveAccountClose)
        btnSmsRemoveAccountDelete = dialog.findViewById(R.id.btnSmsRemoveAccountDelete)

        btnSmsRemoveAccountClose.setOnClickListener { dismiss() }
        btnSmsRemoveAccountDelete.setOnClickListener {
            // Only the digits of the entered code are sent
            val code = etSmsRemoveAccountCode.text?.filter { it.isDigit() }?.toString()

            // For example, an entry of "12 34" filters to "1234" and is sent as the number 1234.
            // An entry of "1-2-3" filters to "123" and shows the code error instead.
            if (!code.isNullOrEmpty() && code.length >= 4) {
                BrilaroServerApi.confirmSmsRemoveAccount(AppUtils.getUserId(), sessionId, code.toInt(), smsRemoveAccountConfirmListener)
            } else {
                ilSmsRemoveAccountCode.error = getString(R.string.feedback_error_code_title)
            }
        }

        // This runs after the views are bound, so setText reaches the field. A saved sessionId
        // replaces the constructor value.
        savedInstanceState?.let {
            if (it.containsKey(KEY_SMS_CODE)) {
                etSmsRemoveAccountCode.setText(it.getString(KEY_SMS_CODE, ""))
            }
            if (it.containsKey(KEY_SESSION_ID)) {
                sessionId = it.getString(KEY_SESSION_ID, "")
            }
        }

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Adding the observer makes the activity's lifecycle call onCreate(owner). If the
            // activity is already past CREATED, that call comes at once.
            it.lifecycle?.addObserver(this)
        }
    }

    override fun onDetach() {
        activity?.let {
            // Removing the observer here keeps a detached dialog from getting the activity's later
            // lifecycle events.
            it.lifecycle?.removeObserver(this)
        }
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This reads the lateinit field, so it depends on onCreateDialog having bound it.
        outState.putString(KEY_SMS_CODE, etSmsRemoveAccountCode.text.toString())
        outState.putString(KEY_SESSION_ID, sessionId)
    }

    /**
     * This is the activity's lifecycle callback from DefaultLifecycleObserver, not
     * Fragment.onCreate(Bundle).
     */
    override fun onCreate(owner: LifecycleOwner) {
        smsRemoveAccountConfirmListener.register()
    }

    companion object {
        const val REQUEST_KEY = "SmsRemoveAccountDialog_RequestKey"

        private const val KEY_SMS_CODE = "KEY_SMS_CODE"
        private const val KEY_SESSION_ID = "KEY_SESSION_ID"
    }
}
