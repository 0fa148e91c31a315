/*
 * Shows the current e-mail from the "email" extra and checks that the new e-mail and current
 * password fields are non-empty before calling PasswordApi.setSettingsEmail. changeEmailListener
 * shows a progress overlay during the call. On success it returns the settings from the answer to
 * the caller and closes; on error the form stays open for another try. A link opens password
 * recovery.
 */
package ru.brilaro.android.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.server.data.ApiResult
import com.briletec.utils.ActivityUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityChangeEmailBinding
import ru.brilaro.android.model.user.UserSettings
import ru.brilaro.android.screens.auth.PasswordRecoveryActivity
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.PasswordApi
import ru.brilaro.android.utils.AppUtils

/**
 * Sets a new e-mail, confirmed by the current password; the updated settings go back to the caller
 * under "userSettings".
 */
class ChangeEmailActivity : ToolbarActivity(R.layout.activity_change_email) {
    private val binding: ActivityChangeEmailBinding by viewBinding(CreateMethod.BIND)

    private val changeEmailListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
        override fun onStart() {
            super.onStart()
            showProgress(true)
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            showProgress(false)
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            showProgress(false)
            // The caller receives the settings taken from the server's answer, not a locally built
            // copy; UserSettings is Serializable, so it fits in the extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("userSettings", result.getData(UserSettings::class.java)))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.change_email)
        changeEmailListener.register()
        // A missing extra gives null, which leaves the label empty.
        binding.tvEmail.text = intent.getStringExtra("email")
        binding.tvForgotPassword.setOnClickListener {
            ActivityUtils.startActivity(this, PasswordRecoveryActivity::class.java)
        }
        binding.btnChangeEmail.setOnClickListener {
            // Trimmed, so an entry of only spaces counts as empty; the password is not trimmed and
            // is sent as typed.
            val email = binding.etNewEmail.text.toString().trim()
            // Both errors are set before either is tested, so the user sees every empty field at
            // once, and a null clears a message left by an earlier attempt.
            binding.ilNewEmail.error = if (TextUtils.isEmpty(email)) getString(R.string.email_error) else null
            binding.ilCurrentPassword.error =
                if (TextUtils.isEmpty(binding.etCurrentPassword.text)) getString(R.string.input_error_current_password) else null
            if (binding.ilNewEmail.error == null && binding.ilCurrentPassword.error == null) {
                ActivityUtils.hideKeyboard(this)
                PasswordApi.setSettingsEmail(AppUtils.getUserId(), email, binding.etCurrentPassword.text.toString(), changeEmailListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        changeEmailListener.unregister()
    }

    private fun showProgress(show: Boolean) {
        binding.vDisabled.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.progressBar.drawable.start() else binding.progressBar.drawable.stop()
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, email: String?, requestCode: Int) {
            ActivityUtils.startActivityForResult(
                fragment,
                Intent(fragment.context, ChangeEmailActivity::class.java).putExtra("email", email),
                requestCode
            )
        }
    }
}
