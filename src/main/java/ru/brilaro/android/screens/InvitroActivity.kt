/*
 * Runs a screen where the user enters a phone number, accepts an agreement and sends the number to
 * the server as the Invitro cashback setting. onCreate prefills the input from intent extras or
 * saved state, then wires the input and checkbox to handleStateSendButton, which enables sending
 * only when both are filled in. onBtnSendClick checks the number format and calls
 * UserSettingsApi.setInvitroPhone. setSettingsInvitroListener then drives the progress overlay and
 * stores the returned UserSettings. Once userSettings is set, the success panel replaces the form,
 * and back or close returns the settings to the calling fragment as RESULT_OK. userSettings and
 * showProgress are shared by the callbacks, onSaveInstanceState and onCreate, so a recreated
 * screen shows the same state.
 */
package ru.brilaro.android.screens

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout
import com.briletec.controls.ProgressBar
import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.ApiRequest as Request
import com.briletec.server.data.ApiResult
import com.briletec.utils.ActivityUtils
import com.briletec.utils.LinkMovementMethodEx
import com.briletec.utils.UiUtils

import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.Screen
import ru.brilaro.android.clickhouse.SettingType
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.clickhouse.sendUserSettingsChangeEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.user.UserSettings
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.UserSettingsApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.spans.LinkSpan as ClickableLinkSpan
import ru.brilaro.android.controls.AnimatorEndListener as SimpleAnimatorListener
import ru.brilaro.android.common.android.setVisible

/**
 * Started through show() for a result; the result intent carries the settings under
 * "userSettings".
 */
class InvitroActivity : ToolbarActivity(R.layout.activity_invitro) {

    /**
     * Non-null only after the server accepted a phone; it selects the success panel, changes back
     * handling and is saved across recreation.
     */
    private var userSettings: UserSettings? = null
    /**
     * Tracks whether the overlay and spinner are shown, so onSaveInstanceState can record it under
     * "progress".
     */
    private var showProgress = false

    /**
     * Registered in onCreate and cancelled in onDestroy; its callbacks follow the request started
     * by onBtnSendClick.
     */
    private val setSettingsInvitroListener: BrilaroCallListener =
        object : BrilaroCallListener(this, false) {
            override fun onError(request: Request, result: ApiResult) {
                super.onError(request, result)
                // Hiding the overlay on failure lets the user edit the number and send again.
                showProgress(false)
            }

            protected override fun onStart() {
                super.onStart()
                // Covers the form with the overlay while the request is running.
                showProgress(true)
            }

            protected override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                showProgress(false)
                // These settings are what close() later returns to the caller.
                userSettings = result.getData(UserSettings::class.java)
                // Reports the InvitroCashback setting changing from "0" to "1" for the current
                // user.
                sendUserSettingsChangeEvent(
                    SettingType.InvitroCashback, "0", "1",
                    AppUtils.getUserId(), context
                )
                showSuccess()
            }

            protected override fun showError(request: Request, result: ApiResult) {
                // Codes 1 and 100, and messages that are empty, fall through to the base handling;
                // any other code with a non-empty message shows only that message.
                if (result.getError().getMessageCode() != 1 && result.getError().getMessageCode() != 100) {
                    if (!TextUtils.isEmpty(result.getError().getMessage())) {
                        UiUtils.showMessage(activity, result.getError().getMessage())
                        return
                    }
                }
                super.showError(request, result)
            }
        }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.invitro_activity_toolbar_title)
        // Paired with cancelLoad() in onDestroy.
        setSettingsInvitroListener.register()

        // Tints the spinner with the link color and gives it the sheet background resolved from
        // the theme attribute.
        findViewById<ProgressBar>(R.id.progressBar).getDrawable().setColors(
            ContextCompat.getColor(this, R.color.link)
        )
        findViewById<ProgressBar>(R.id.progressBar).setBackgroundColor(
            ContextCompat.getColor(
                this,
                AppUtils.resolveAttrResourceId(this, R.attr.backgroundSheet)
            )
        )

        // Each of the three texts carries a clickable span, and LinkMovementMethodEx lets those
        // spans receive taps.
        findViewById<TextView>(R.id.tvInvitroAgreement).setText(buildAgreementText())
        findViewById<TextView>(R.id.tvInvitroAgreement).setMovementMethod(LinkMovementMethodEx())

        findViewById<TextView>(R.id.tvInvitroInfo1).setText(buildInfo1Text())
        findViewById<TextView>(R.id.tvInvitroInfo1).setMovementMethod(LinkMovementMethodEx())

        findViewById<TextView>(R.id.tvInvitroInfo3).setText(buildInfo3Text())
        findViewById<TextView>(R.id.tvInvitroInfo3).setMovementMethod(LinkMovementMethodEx())

        // These extras are put by show(); a missing first-run flag counts as true.
        val userPhone = getIntent().getStringExtra("phone")
        val firstRun = getIntent().getBooleanExtra(KEY_INVITRO_FIRST_RUN, true)
        val prevPhone = getIntent().getStringExtra(KEY_INVITRO_PREV_PHONE)
        // The account phone shortcut is hidden when a previous phone is restored or no account phone is known
        if ((!firstRun && (prevPhone != null && prevPhone.isNotBlank())) || (userPhone == null || userPhone.isBlank())) {
            findViewById<TextView>(R.id.tvInvitroUseCurrentPhone).setVisible(false)
            findViewById<TextView>(R.id.tvInvitroUserPhone).setVisible(false)
            // The previous phone is prefilled only in this branch; with firstRun true and a known
            // account phone, the else branch runs and prevPhone is ignored.
            if (prevPhone != null && prevPhone.isNotBlank()) {
                findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).setText(prevPhone)
            }
        } else {
            findViewById<TextView>(R.id.tvInvitroUseCurrentPhone).setVisible(true)
            findViewById<TextView>(R.id.tvInvitroUserPhone).setVisible(true)
            // userPhone is non-null and non-blank here; only its first three and last two
            // characters go into the hint, e.g. characters 0–2 and 9–10 of an 11-character number.
            val op = userPhone.substring(0, 3)
            val phoneLast = userPhone.substring(userPhone.length - 2)
            val msgFill = getString(R.string.invitro_used_phone, op, phoneLast)
            findViewById<TextView>(R.id.tvInvitroUserPhone).setText(msgFill)

            // Tapping the hint copies the full account phone into the input, which fires the text
            // watcher added below.
            findViewById<TextView>(R.id.tvInvitroUserPhone).setOnClickListener(View.OnClickListener { view ->
                findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).setText(userPhone)
            })
        }

        // Runs after the intent prefill, so the saved input text overrides it.
        if (savedInstanceState != null) {
            // A screen recreated after success goes straight back to the success panel.
            userSettings = savedInstanceState.getSerializable("userSettings") as UserSettings?
            if (userSettings != null) {
                showSuccess()
            }
            findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).setText(savedInstanceState.getString(KEY_INVITRO_PHONE))
            findViewById<AppCompatCheckBox>(R.id.cbInvitroAgreement).setChecked(
                savedInstanceState.getBoolean(
                    KEY_INVITRO_AGREEMENT,
                    false
                )
            )

            // Sets the overlay to the end state of its fade-in directly instead of animating it.
            if (savedInstanceState.getBoolean("progress")) {
                findViewById<View>(R.id.vDisabled).setVisible(true)
                findViewById<View>(R.id.vDisabled).setAlpha(1f)
                findViewById<ProgressBar>(R.id.progressBar).setAlpha(1f)
            }
        }

        // Sets the button state for the prefilled or restored input before the listeners below are
        // attached.
        handleStateSendButton()
        findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handleStateSendButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<AppCompatCheckBox>(R.id.cbInvitroAgreement).setOnCheckedChangeListener { checkBox, b ->
            handleStateSendButton()
        }
        findViewById<FrameLayout>(R.id.flInvitroSend).setOnClickListener(View.OnClickListener { onBtnSendClick() })
        // Close returns RESULT_OK with whatever userSettings holds, null included.
        findViewById<FrameLayout>(R.id.flInvitroClose).setOnClickListener(View.OnClickListener { v -> close() })
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Stops the listener's pending load when the screen is destroyed.
        setSettingsInvitroListener.cancelLoad()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys "progress" and "userSettings" match those read back in onCreate.
        outState.putBoolean("progress", showProgress)
        outState.putBoolean(KEY_INVITRO_AGREEMENT, findViewById<AppCompatCheckBox>(R.id.cbInvitroAgreement).isChecked())
        outState.putSerializable("userSettings", userSettings)
        // The phone is stored only when the input has text, so getString in onCreate may return
        // null.
        if (findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).getText() != null) {
            val phone = findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).getText().toString()
            outState.putString(KEY_INVITRO_PHONE, phone)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow goes through onBackPressed and so follows the same success rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // After success, back returns the settings; before it, the default back finishes the
        // screen without setting a result.
        if (userSettings != null) {
            close()
        } else {
            super.onBackPressed()
        }
    }

    private fun close() {
        val result = Intent()
        result.putExtra("userSettings", userSettings)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Checks presence only: a checked box with input "  " gives false, because blank counts as
     * empty; the number format is checked on click.
     */
    private fun handleStateSendButton() {
        val allInputsValid =
            findViewById<AppCompatCheckBox>(R.id.cbInvitroAgreement).isChecked() && !findViewById<TextInputEditTextEx>(
                R.id.etInvitroPhone
            ).getText().isNullOrBlank()
        // The label, the frame's clickability and the frame's enabled flag are all kept in step.
        findViewById<AppCompatTextView>(R.id.btnInvitroSend).setEnabled(allInputsValid)
        findViewById<FrameLayout>(R.id.flInvitroSend).setClickable(allInputsValid)
        findViewById<FrameLayout>(R.id.flInvitroSend).setEnabled(allInputsValid)
    }

    private fun isPhoneValid(phone: String): Boolean {
        // matchEntire() requires the whole text to be "+" followed by 6 to 20 digits;
        // "+123456" passes, while "+12345" and "123456789" fail.
        val phoneRegex = Regex("\\+\\d{6,20}")
        val matchResult = phoneRegex.matchEntire(phone)
        return matchResult != null
    }

    private fun onBtnSendClick() {
        // A null text becomes "", which fails the format check and shows the error.
        val phone = findViewById<TextInputEditTextEx>(R.id.etInvitroPhone).getText()?.toString() ?: ""
        if (!isPhoneValid(phone)) {
            findViewById<TextInputLayout>(R.id.tilInvitroPhone).setError(getString(R.string.invitro_phone_incorrect))
            return
        }
        // Clears an earlier format error before the request is sent.
        findViewById<TextInputLayout>(R.id.tilInvitroPhone).setError(null)
        // The outcome arrives through the setSettingsInvitroListener callbacks, which also show
        // and hide the progress overlay.
        UserSettingsApi.setInvitroPhone(
            Settings.getInstance().getUser().getId(),
            phone,
            setSettingsInvitroListener
        )
        // Hides the keyboard so the overlay and its result are not covered.
        UiUtils.hideKeyboard(this)
    }

    /**
     * Both views fade over 200 ms. On hide, vDisabled stays visible until its fade-out ends and
     * only then is hidden. The spinner animation stops right away while its alpha is still fading.
     */
    private fun showProgress(state: Boolean) {
        showProgress = state
        if (showProgress) {
            findViewById<View>(R.id.vDisabled).setVisible(true)
            ObjectAnimator.ofFloat(findViewById<View>(R.id.vDisabled), "alpha", 0f, 1f)
                .setDuration(200).start()
            findViewById<ProgressBar>(R.id.progressBar).getDrawable().start()
            ObjectAnimator.ofFloat(findViewById<ProgressBar>(R.id.progressBar), "alpha", 0f, 1f)
                .setDuration(200).start()
        } else {
            val animator =
                ObjectAnimator.ofFloat(findViewById<View>(R.id.vDisabled), "alpha", 1f, 0f)
            animator.addListener(object : SimpleAnimatorListener() {
                public override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<View>(R.id.vDisabled).setVisible(false)
                }
            })
            animator.setDuration(200).start()
            ObjectAnimator.ofFloat(findViewById<ProgressBar>(R.id.progressBar), "alpha", 1f, 0f)
                .setDuration(200).start()
            findViewById<ProgressBar>(R.id.progressBar).getDrawable().stop()
        }
    }

    /**
     * Swaps the input panel for the success panel and removes the toolbar navigation icon.
     */
    private fun showSuccess() {
        findViewById<ConstraintLayout>(R.id.clInvitroSuccess).setVisible(true)
        findViewById<ConstraintLayout>(R.id.clInvitroAddPhone).setVisible(false)
        getToolbar().setNavigationIcon(null)
    }

    /**
     * Joins a sentence in the primary text color, a space and a link-colored phrase; tapping the
     * phrase logs a terms page view, then opens the terms page in a Custom Tab with the primary
     * toolbar color.
     */
    private fun buildAgreementText(): CharSequence {
        val text = SpannableStringBuilder()

        TypefaceSpanEx.append<Any>(
            this,
            text,
            R.font.opensans_regular,
            16,
            AppUtils.resolveAttrResourceId(this, R.attr.textPrimary),
            getString(R.string.invitro_terms_agreement_confirm)
        )
        text.append(" ")
        // Both spans cover the whole phrase, from 0 to its length; the exclusive flags keep them
        // from stretching over text inserted at either edge.
        val pressableText = SpannableString(getString(R.string.invitro_terms_agreement_pathway))
        pressableText.setSpan(object : ClickableLinkSpan() {
            public override fun onLinkClick(widget: View) {
                sendPageLoadEvent(AppUtils.getUserId(), Screen.TERMS, this@InvitroActivity)
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setToolbarColor(
                    ContextCompat.getColor(
                        this@InvitroActivity,
                        R.color.colorPrimary
                    )
                )
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.launchUrl(
                    this@InvitroActivity,
                    Uri.parse("https://portal.example/information/terms")
                )
            }
        }, 0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        pressableText.setSpan(
            TypefaceSpanEx(this, R.font.opensans_regular, 16, R.color.link),
            0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appending the SpannableString copies its spans into the builder at the current end
        // offset.
        text.append(pressableText)

        return text
    }

    /**
     * Same layout as buildAgreementText, but the link opens the cashback rules document and logs
     * no page view.
     */
    private fun buildInfo1Text(): CharSequence {
        val text = SpannableStringBuilder()

        TypefaceSpanEx.append<Any>(
            this, text, R.font.opensans_regular, 16,
            AppUtils.resolveAttrResourceId(this, R.attr.textPrimary),
            getString(R.string.invitro_info_1paragraph_1)
        )
        text.append(" ")
        val pressableText = SpannableString(getString(R.string.invitro_info_1paragraph_terms))
        pressableText.setSpan(object : ClickableLinkSpan() {
            public override fun onLinkClick(widget: View) {
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setToolbarColor(
                    ContextCompat.getColor(
                        this@InvitroActivity,
                        R.color.colorPrimary
                    )
                )
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.launchUrl(
                    this@InvitroActivity,
                    Uri.parse("https://specials.portal.example/apps/docs/c/partner-cashback-rules.pdf.pdf")
                )
            }
        }, 0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pressableText.setSpan(
            TypefaceSpanEx(this, R.font.opensans_regular, 16, R.color.link),
            0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.append(pressableText)
        return text
    }

    /**
     * Same layout as buildInfo1Text, with a second plain sentence after the link separated by a
     * space.
     */
    private fun buildInfo3Text(): CharSequence {
        val text = SpannableStringBuilder()

        TypefaceSpanEx.append<Any>(
            this, text, R.font.opensans_regular, 16,
            AppUtils.resolveAttrResourceId(this, R.attr.textPrimary),
            getString(R.string.invitro_info_3paragraph_1)
        )
        text.append(" ")
        val pressableText = SpannableString(getString(R.string.invitro_info_3paragraph_help))
        pressableText.setSpan(object : ClickableLinkSpan() {
            public override fun onLinkClick(widget: View) {
                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setToolbarColor(
                    ContextCompat.getColor(
                        this@InvitroActivity,
                        R.color.colorPrimary
                    )
                )
                val customTabsIntent = intentBuilder.build()
                // Pins the Custom Tab to one browser package instead of letting the system pick a
                // handler.
                customTabsIntent.intent.setPackage("com.android.chrome")
                customTabsIntent.launchUrl(
                    this@InvitroActivity,
                    Uri.parse("https://portal.example/story/_8239245")
                )
            }
        }, 0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pressableText.setSpan(
            TypefaceSpanEx(this, R.font.opensans_regular, 16, R.color.link),
            0, pressableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append(pressableText)
        text.append(" ")
        // The closing sentence uses the same font, size and primary color as the opening one, so
        // only the link stands out.
        TypefaceSpanEx.append<Any>(
            this, text, R.font.opensans_regular, 16,
            AppUtils.resolveAttrResourceId(this, R.attr.textPrimary),
            getString(R.string.invitro_info_3paragraph_2)
        )

        return text
    }

    companion object {
        /**
         * Keys shared by the intent extras and the saved instance state; the account phone and the
         * saved flags use literal keys instead.
         */
        private val KEY_INVITRO_PREV_PHONE = "KEY_INVITRO_PREV_PHONE"
        private val KEY_INVITRO_PHONE = "KEY_INVITRO_PHONE"
        private val KEY_INVITRO_AGREEMENT = "KEY_INVITRO_AGREEMENT"
        private val KEY_INVITRO_FIRST_RUN = "KEY_INVITRO_FIRST_RUN"

        @JvmStatic
        fun show(
            fragment: Fragment, userPhone: String?,
            prevPhone: String?, firstRun: Boolean, requestCode: Int
        ) {
            val intent = Intent(fragment.context, InvitroActivity::class.java)
            intent.putExtra(KEY_INVITRO_PREV_PHONE, prevPhone)
            intent.putExtra(KEY_INVITRO_FIRST_RUN, firstRun)
            intent.putExtra("phone", userPhone)
            ActivityUtils.startActivityForResult(fragment, intent, requestCode)
        }
    }
}
