/*
 * Shows a full-screen dialog that asks for the password before account removal. Delete sends the
 * current user's name and the typed password to AccountApi.authenticate, with authListener
 * receiving the answer. On success it posts an empty fragment result under REQUEST_KEY to the
 * parent fragment manager and closes. On error the server's message appears on the input layout.
 * The fragment watches the host activity's lifecycle from attach to detach, so
 * authListener.register() runs on the activity's ON_CREATE, and the typed password is kept across
 * recreation.
 */
package ru.brilaro.android.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import ru.brilaro.android.R
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.server.AccountApi
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.utils.AppUtils

class PasswordRemoveAccountDialog : DialogFragment(), DefaultLifecycleObserver {

    private lateinit var ilPasswordRemoveAccountCode: TextInputLayout
    private lateinit var etPasswordRemoveAccountCode: TextInputEditTextEx
    private lateinit var btnPasswordRemoveAccountClose: View
    private lateinit var btnPasswordRemoveAccountDelete: View

    override fun onAttach(context: Context) {
        // LifecycleRegistry brings a newly added observer up to the current state, so when the
        // activity is already created, the onCreate below still runs right away.
        super.onAttach(context)
        (activity as? ComponentActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * This is the activity's lifecycle callback from DefaultLifecycleObserver, not the fragment's
     * onCreate(Bundle).
     */
    override fun onCreate(owner: LifecycleOwner) {
        authListener.register()
    }

    override fun onDetach() {
        (activity as? ComponentActivity)?.lifecycle?.removeObserver(this)
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), AppUtils.resolveAttrResourceId(activity, R.attr.transparentDialogTheme))
        dialog.setContentView(R.layout.dialog_password_delete)

        // The dialog is stretched to the whole screen over its transparent theme; the !! throws if
        // the dialog has no window.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        ilPasswordRemoveAccountCode = dialog.findViewById(R.id.ilPasswordRemoveAccountCode)
        etPasswordRemoveAccountCode = dialog.findViewById(R.id.etPasswordRemoveAccountCode)
        btnPasswordRemoveAccountClose = dialog.findViewById(R.id.btnPasswordRemoveAccountClose)
        btnPasswordRemoveAccountDelete = dialog.findViewById(R.id.btnPasswordRemoveAccountDelete)
        btnPasswordRemoveAccountClose.setOnClickListener { dismiss() }
        btnPasswordRemoveAccountDelete.setOnClickListener {
            val password = etPasswordRemoveAccountCode.text?.toString()
            // A null or empty password never reaches the API; the error shows on the input layout
            // instead.
            if (!password.isNullOrEmpty()) {
                AccountApi.authenticate(Settings.getInstance().user.name, password, authListener)
            } else {
                ilPasswordRemoveAccountCode.error = getString(R.string.login_required)
            }
        }
        // The saved text goes back into the field only after the views are bound above, so the
        // lateinit field is set.
        if (savedInstanceState != null && savedInstanceState.containsKey("password")) {
            etPasswordRemoveAccountCode.setText(savedInstanceState.getString("password", ""))
        }
        return dialog
    }

    /**
     * The listener is created with the fragment itself, before any view exists; its callbacks
     * touch the views, so they rely on onCreateDialog having run.
     */
    private val authListener: BrilaroCallListener = object : BrilaroCallListener(this, true) {
        override fun onError(result: ApiResult?) {
            // A message in the error is shown on the field and base handling is skipped; a null
            // result, error or message falls back to super.onError.
            if (result?.error?.message?.also { ilPasswordRemoveAccountCode.error = it } == null) {
                super.onError(result)
            }
        }

        override fun onSuccess(request: ApiRequest, result: ApiResult) {
            super.onSuccess(request, result)
            // The empty bundle only signals success; whoever listens for REQUEST_KEY on the parent
            // manager reacts to it.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("password", etPasswordRemoveAccountCode.text.toString())
    }

    companion object {
        const val REQUEST_KEY: String = "PasswordRemoveAccountDialog_RequestKey"
    }
}
