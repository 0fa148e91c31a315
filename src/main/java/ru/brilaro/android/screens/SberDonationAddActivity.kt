/*
 * Collects a phone number and two consent checkboxes, sends the number with the current user's id
 * to the donation endpoint, and returns the resulting user settings to the caller. The send
 * control is enabled only while both boxes are ticked. Tapping it validates the field, strips "+"
 * and spaces, and calls DonationApi.addSberDonation with the shared listener. That listener shows
 * a progress overlay when the request starts and hides it on error or success; on success it
 * returns the settings with RESULT_OK and closes the screen. Progress state, phone text and
 * checkbox states go into the saved-instance bundle and are restored in onCreate.
 */
package ru.brilaro.android.screens

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.briletec.utils.Browser
import com.briletec.utils.Dialogs
import com.briletec.utils.LinkMovement
import com.briletec.utils.Navigation
import com.briletec.controls.ProgressBar
import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.data.ApiResult
import com.briletec.server.ApiRequest
import ru.brilaro.android.R
import ru.brilaro.android.R.id as Ids
import ru.brilaro.android.controls.AnimatorEndListener
import ru.brilaro.android.clickhouse.Screen
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.spans.LinkSpan
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.user.UserSettings
import ru.brilaro.android.server.BrilaroCallListener as ApiRequestController
import ru.brilaro.android.server.DonationApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.common.android.setVisible
import java.io.Serializable

class SberDonationAddActivity : ToolbarActivity(R.layout.activity_sber_donation_add) {
    /**
     * Callback shared with DonationApi. onStart shows the overlay and onError and onSuccess hide
     * it, so progressVisible follows the request. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val apiRequest: ApiRequestController = object : ApiRequestController(this, false) {
        override fun onStart() {
            super.onStart()
            setProgress(true)
        }

        override fun onError(request: ApiRequest, result: ApiResult) {
            super.onError(request, result)
            setProgress(false)
        }

        // Server messages other than codes 1 and 100 are shown as they are
        override fun showError(request: ApiRequest, result: ApiResult) {
            val error = result.error
            // An empty message also goes to the default handler, so the dialog below is only shown
            // with non-empty text.
            if (error.messageCode == 1
                || error.messageCode == 100
                || TextUtils.isEmpty(error.message)
            ) {
                super.showError(request, result)
            } else {
                Dialogs.showMessage(getActivity() as Activity, error.message)
            }
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            setProgress(false)
            // The cast to nullable Serializable lets a null result go into the extra as null
            // instead of throwing. The caller reads the extra under the key "userSettings".
            val settings = result.getData(UserSettings::class.java)
            setResult(Activity.RESULT_OK, Intent().putExtra("userSettings", settings as Serializable?))
            finish()
        }
    }
    /**
     * Records whether the overlay was last shown. It is saved under "progress" so a recreated
     * activity can show the overlay again without animating.
     */
    private var progressVisible = false

    /**
     * Fades the blocking view vDisabled and the progress bar over 200 ms. When hiding, vDisabled
     * stays visible until its fade-out ends and keeps blocking touches until then. The spinner
     * drawable is stopped right away while the bar's alpha is still fading.
     */
    private fun setProgress(visible: Boolean) {
        progressVisible = visible
        if (visible) {
            findViewById<View>(Ids.vDisabled).setVisible(true)
            ObjectAnimator.ofFloat(findViewById<View>(Ids.vDisabled), "alpha", 0f, 1f).setDuration(200).start()
            findViewById<ProgressBar>(Ids.progressBar).drawable.start()
            ObjectAnimator.ofFloat(findViewById<ProgressBar>(Ids.progressBar), "alpha", 0f, 1f).setDuration(200).start()
        } else {
            val animator = ObjectAnimator.ofFloat(findViewById<View>(Ids.vDisabled), "alpha", 1f, 0f)
            animator.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<View>(Ids.vDisabled).setVisible(false)
                }
            })
            animator.setDuration(200).start()
            ObjectAnimator.ofFloat(findViewById<ProgressBar>(Ids.progressBar), "alpha", 1f, 0f).setDuration(200).start()
            findViewById<ProgressBar>(Ids.progressBar).drawable.stop()
        }
    }

    /**
     * Removes only "+" and spaces. For example, "+7 912 345 67 89" becomes "79123456789". Dashes
     * or brackets stay in the result.
     */
    private val phoneDigits: String
        get() = findViewById<TextInputEditTextEx>(Ids.etPhone).text.toString().replace("+", "").replace(" ", "").trim()

    /**
     * Both boxes must be ticked. flSend must be disabled as well as btnSend because the click
     * listener is attached to flSend, so making it not clickable is what stops submitPhone from
     * running.
     */
    private fun updateSendButton() {
        var isAgreementChecked = findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).isChecked
        isAgreementChecked = isAgreementChecked and findViewById<AppCompatCheckBox>(Ids.cbSberPersonalDataAgreement).isChecked
        findViewById<View>(Ids.btnSend).isEnabled = isAgreementChecked
        findViewById<View>(Ids.flSend).isClickable = isAgreementChecked
        findViewById<View>(Ids.flSend).isEnabled = isAgreementChecked
    }

    private fun submitPhone() {
        val etPhone = findViewById<TextInputEditTextEx>(Ids.etPhone)
        // The check runs on the raw text, so a field holding only spaces counts as empty. In that
        // case an error is shown and no request is sent.
        if (etPhone.text.isNullOrBlank()) {
            findViewById<TextInputLayout>(Ids.ilPhone).error = getString(R.string.empty_error)
            return
        }
        // Clears any earlier error before the request goes out. The keyboard is hidden only after
        // the call has been issued.
        findViewById<TextInputLayout>(Ids.ilPhone).error = null
        val phone = phoneDigits
        val user = Settings.getInstance().user
        DonationApi.addSberDonation(user.id, phone, apiRequest)
        Dialogs.hideKeyboard(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.sber_donations)
        // Registration comes before any request can be sent from this screen.
        apiRequest.register()

        findViewById<ProgressBar>(Ids.progressBar).drawable.setColors(ContextCompat.getColor(this, R.color.green))
        findViewById<ProgressBar>(Ids.progressBar).setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.control_color)))

        findViewById<AppCompatTextView>(Ids.tvSberDonationsDescription).text = getText(R.string.sber_donations_description)

        findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).text = buildAgreementText(this)
        // The label holds a clickable TermsSpan. LinkMovement is set as the movement method so
        // touches on that part of the label reach the span.
        findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).movementMethod = LinkMovement()

        // The state is restored before the change listeners are attached, so setting isChecked
        // here does not trigger them. The single updateSendButton call below then applies the
        // restored state.
        if (savedInstanceState != null) {
            findViewById<TextInputEditTextEx>(Ids.etPhone).setText(savedInstanceState.getString("KEY_SBER_PHONE"))
            findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).isChecked =
                savedInstanceState.getBoolean("KEY_SBER_AGREEMENT", false)
            findViewById<AppCompatCheckBox>(Ids.cbSberPersonalDataAgreement).isChecked =
                savedInstanceState.getBoolean("KEY_SBER_PERSONAL_DATA_AGREEMENT", false)
            // The overlay is set straight to full alpha with no fade. Setting progressVisible
            // again means a later rotation saves the in-progress state once more.
            if (savedInstanceState.getBoolean("progress")) {
                findViewById<View>(Ids.vDisabled).setVisible(true)
                findViewById<View>(Ids.vDisabled).alpha = 1f
                findViewById<View>(Ids.progressBar).alpha = 1f
                findViewById<ProgressBar>(Ids.progressBar).drawable.start()
                progressVisible = true
            }
        }

        updateSendButton()

        findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).setOnCheckedChangeListener { _, _ -> updateSendButton() }
        findViewById<AppCompatCheckBox>(Ids.cbSberPersonalDataAgreement).setOnCheckedChangeListener { _, _ -> updateSendButton() }

        findViewById<View>(Ids.flSend).setOnClickListener { submitPhone() }
    }

    override fun onDestroy() {
        super.onDestroy()
        apiRequest.unregister()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate. The phone text is stored only when
        // the field's text is non-null.
        outState.putBoolean("progress", progressVisible)
        outState.putBoolean("KEY_SBER_AGREEMENT", findViewById<AppCompatCheckBox>(Ids.cbSberAgreement).isChecked)
        outState.putBoolean(
            "KEY_SBER_PERSONAL_DATA_AGREEMENT",
            findViewById<AppCompatCheckBox>(Ids.cbSberPersonalDataAgreement).isChecked
        )
        if (findViewById<TextInputEditTextEx>(Ids.etPhone).text != null) {
            outState.putString("KEY_SBER_PHONE", findViewById<TextInputEditTextEx>(Ids.etPhone).text.toString())
        }
    }

    companion object {

        @JvmStatic
        fun launch(fragment: Fragment, requestCode: Int) {
            Navigation.startForResult(
                fragment,
                Intent(fragment.context, SberDonationAddActivity::class.java),
                requestCode
            )
        }

        /**
         * Builds part1 in the regular font at 16 using the text_87_color attribute, then a space,
         * then part2. The whole of part2 carries both TermsSpan and a green typeface span.
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from picking up those spans.
         */
        fun buildAgreementText(context: Context): CharSequence {
            val checkText = SpannableStringBuilder()
            TypefaceSpanEx.append<Any>(
                context,
                checkText,
                R.font.roboto_regular,
                16,
                AppUtils.resolveAttrResourceId(context, R.attr.text_87_color),
                context.getString(R.string.sber_donations_agreement_part1)
            )
            checkText.append(" ")

            val linkText = SpannableString(context.getString(R.string.sber_donations_agreement_part2))
            linkText.setSpan(TermsSpan(context), 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            linkText.setSpan(
                TypefaceSpanEx(context, R.font.roboto_regular, 16, R.color.green),
                0,
                linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            checkText.append(linkText)

            return checkText
        }
    }
}

/**
 * When the terms link is tapped, it logs a page-load event for Screen.TERMS with the current user
 * id and then opens the terms page in a browser. It keeps the context it was built with, which
 * here is the activity that created the label.
 */
private class TermsSpan(context: Context) : LinkSpan() {

    private val context: Context = context

    override fun onLinkClick(widget: View) {
        sendPageLoadEvent(
            AppUtils.getUserId(),
            Screen.TERMS,
            context
        )

        Browser.open(context, "https://portal.example/html.php?id=terms")
    }
}
