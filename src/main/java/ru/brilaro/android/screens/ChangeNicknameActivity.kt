/*
 * Checks that the new name and the current password are non-empty, then calls
 * PasswordApi.changeNickname. On success changeNicknameListener writes the new name into the
 * cached user in Settings and saves it. It then returns the settings from the answer under
 * "userSettings" and closes. On error only the progress overlay is hidden. Unlike the e-mail
 * screen, this one is started from an activity and takes no extras.
 */
package ru.brilaro.android.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.server.data.ApiResult
import com.briletec.utils.ActivityUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityChangeNicknameBinding
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.user.UserSettings
import ru.brilaro.android.screens.auth.PasswordRecoveryActivity
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.PasswordApi
import ru.brilaro.android.utils.AppUtils

/**
 * Sets a new user name, confirmed by the current password; the updated settings go back to the
 * caller under "userSettings".
 */
class ChangeNicknameActivity : ToolbarActivity(R.layout.activity_change_nickname) {
    private val binding: ActivityChangeNicknameBinding by viewBinding(CreateMethod.BIND)

    private val changeNicknameListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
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
            // The name is read from the input again at success time and trimmed as when it was
            // sent, so text edited during the call is what gets stored. With no cached user, the
            // local update is skipped.
            Settings.getInstance().user?.let {
                it.name = binding.newNicknameInput.text.toString().trim()
                Settings.getInstance().save()
            }
            // Settings are returned even when no local user was updated.
            setResult(Activity.RESULT_OK, Intent().putExtra("userSettings", result.getData(UserSettings::class.java)))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.change_nickname)
        changeNicknameListener.register()
        binding.forgotPasswordBtn.setOnClickListener {
            ActivityUtils.startActivity(this, PasswordRecoveryActivity::class.java)
        }
        binding.changeNicknameBtn.setOnClickListener {
            val nickname = binding.newNicknameInput.text.toString().trim()
            // An empty name shows the minimum-characters message. No length is checked here, so
            // any non-empty name goes to the server.
            binding.newNicknameInputContainer.error =
                if (TextUtils.isEmpty(nickname)) getString(R.string.input_error_minimum_chars) else null
            binding.currentPasswordContainer.error =
                if (TextUtils.isEmpty(binding.currentPasswordInput.text)) getString(R.string.input_error_current_password) else null
            if (binding.newNicknameInputContainer.error == null && binding.currentPasswordContainer.error == null) {
                ActivityUtils.hideKeyboard(this)
                // Here the password comes before the nickname, the reverse of the e-mail call's
                // argument order.
                PasswordApi.changeNickname(AppUtils.getUserId(), binding.currentPasswordInput.text.toString(), nickname, changeNicknameListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        changeNicknameListener.unregister()
    }

    private fun showProgress(show: Boolean) {
        binding.changeNicknameDisabled.visibility = if (show) View.VISIBLE else View.GONE
        binding.changeNicknameProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.changeNicknameProgressBar.drawable.start() else binding.changeNicknameProgressBar.drawable.stop()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, requestCode: Int) {
            // Plain startActivityForResult on the given activity, so the result comes back to that
            // activity.
            activity.startActivityForResult(Intent(activity, ChangeNicknameActivity::class.java), requestCode)
        }
    }
}
