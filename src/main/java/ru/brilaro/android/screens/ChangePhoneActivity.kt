/*
 * Two-step phone number change. The new phone and current password go to PasswordApi.changePhone,
 * and a non-empty session_id in the reply reveals the code field and confirm button.
 * PasswordApi.confirmPhone then sends the user id, that stored session id and the entered code. On
 * success the returned UserSettings go back to the caller under "userSettings" and the activity
 * finishes. Both listeners dim the form through showProgress while a request runs.
 */
package ru.brilaro.android.screens

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.briletec.server.data.ApiResult
import com.briletec.utils.ActivityUtils

import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityChangePhoneBinding
import ru.brilaro.android.model.RecoveryResult
import ru.brilaro.android.model.user.UserSettings
import ru.brilaro.android.screens.auth.PasswordRecoveryActivity
import ru.brilaro.android.server.PasswordApi
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.utils.AppUtils

class ChangePhoneActivity : ToolbarActivity(R.layout.activity_change_phone) {
    private val binding: ActivityChangePhoneBinding by viewBinding(CreateMethod.BIND)

    /**
     * Stays empty until phoneChangingListener stores a session; the confirm button is hidden until
     * then, so confirmPhone is only reachable with a stored id.
     */
    private var currentSessionId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding

        setTitle(R.string.change_phone)
        // Step two starts hidden and is revealed only by a successful changePhone reply.
        binding.codeInputContainer.visibility = View.GONE
        binding.changePhoneBtn.visibility = View.GONE
        binding.changePhoneBtn.setOnClickListener {
            // Only emptiness is checked; any non-empty code is sent as typed.
            if (TextUtils.isEmpty(binding.codeInput.text.toString())) binding.codeInputContainer.error =
                getString(R.string.input_error_minimum_chars) else {
                binding.codeInputContainer.error = null
                PasswordApi.confirmPhone(
                    AppUtils.getUserId(),
                    currentSessionId,
                    binding.codeInput.text.toString(),
                    phoneChangingConfirmListener
                )
            }
        }

        binding.forgotPasswordBtn.setOnClickListener {
            ActivityUtils.startActivity(
                this,
                PasswordRecoveryActivity::class.java
            )
        }

        binding.getCodeBtn.setOnClickListener {
            // Both fields are checked on each tap, so both errors can show at once; the flag lets
            // the phone error block the request.
            var error = false
            if (TextUtils.isEmpty(binding.newPhoneInput.text.toString())) {
                binding.newPhoneInputContainer.error = getString(R.string.input_error_minimum_chars)
                error = true
            } else binding.newPhoneInputContainer.error = null
            if (TextUtils.isEmpty(binding.currentPasswordInput.text.toString())) binding.currentPasswordContainer.error =
                getString(R.string.input_error_current_password) else {
                binding.currentPasswordContainer.error = null
                // The request goes out only when the password is non-empty (this branch) and the
                // phone was non-empty (the flag).
                if (!error) {
                    ActivityUtils.hideKeyboard(this)
                    PasswordApi.changePhone(
                        AppUtils.getUserId(),
                        binding.newPhoneInput.text.toString(),
                        binding.currentPasswordInput.text.toString(),
                        phoneChangingListener
                    )
                }
            }
        }
    }


    /**
     * Property initializers run at construction, before onCreate, so both listeners already exist
     * when the click handlers use them.
     */
    private val phoneChangingListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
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
            val recoveryResult = result.getData(RecoveryResult::class.java)
            // A null result or empty session_id leaves the screen on step one, with only the
            // progress hidden.
            if (recoveryResult?.session_id?.isNotEmpty() == true) {
                currentSessionId = recoveryResult.session_id
                // Hiding this button keeps the user from requesting a new session while the stored
                // one is awaiting its code.
                binding.getCodeBtn.visibility = View.GONE
                binding.codeInputContainer.visibility = View.VISIBLE
                binding.changePhoneBtn.visibility = View.VISIBLE
            }
        }
    }

    private val phoneChangingConfirmListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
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
            val userSettings = result.getData(UserSettings::class.java)
            // The caller started through show() gets RESULT_OK with the settings in its activity
            // result.
            setResult(Activity.RESULT_OK, Intent().putExtra("userSettings", userSettings))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Fades the dimming overlay and progress drawable in or out over 200 ms.
     */
    private fun showProgress(show: Boolean) {
        val binding = binding
        if (show) {
            binding.changePhoneDisabled.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(binding.changePhoneDisabled, "alpha", 0f, 1f).setDuration(200).start()
            binding.changePhoneProgressBar.drawable.start()
            ObjectAnimator.ofFloat(binding.changePhoneProgressBar, "alpha", 0f, 1f).setDuration(200).start()
        } else {
            val animator = ObjectAnimator.ofFloat(binding.changePhoneDisabled, "alpha", 1f, 0f)
            // The overlay stays VISIBLE during its fade-out; HideProgressListener sets it GONE
            // only when the animation ends.
            animator.addListener(HideProgressListener(binding))
            animator.setDuration(200)
                .start()
            ObjectAnimator.ofFloat(binding.changePhoneProgressBar, "alpha", 1f, 0f).setDuration(200).start()
            // The drawable stops animating at once, while its 200 ms fade-out is still running.
            binding.changePhoneProgressBar.drawable.stop()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, RC_ACTIVITY: Int) {
            Intent(activity, ChangePhoneActivity::class.java).also { activity.startActivityForResult(it, RC_ACTIVITY) }
        }
    }
}
