/*
 * Shows the user's donation status and lets them turn donations on, driven by two server calls
 * whose callbacks hop to the UI thread. When the view is created, getDonationsStatus fills in the
 * balance and supporter count and chooses between the enabled layout, a can-receive prompt or a
 * denial message. In onResume the agreement switch gates the turn-on button, and that button calls
 * enableDonates. On success enableDonates stores the flag in Settings and asks for the status
 * again, so the screen redraws from fresh server data; on error it shows the server message
 * briefly through a replaceable coroutine job.
 */
package ru.brilaro.android.fragments.toolbar

import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.clevertap.android.sdk.Utils
import com.briletec.utils.UrlUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendDonatesInformationLinkClickedEvent
import ru.brilaro.android.clickhouse.sendDonatesSectionOpenedEvent
import ru.brilaro.android.clickhouse.sendDonationsEnabledEvent
import ru.brilaro.android.clickhouse.sendErrorOccuredDuringDonationEnablingEvent
import ru.brilaro.android.clickhouse.sendNavigateToCloudTipsEvent
import ru.brilaro.android.data.donates.RawDonationsEnableJsonResponse
import ru.brilaro.android.data.donates.RawDonationsStatusGetJsonResponse
import ru.brilaro.android.data.donates.RawDonationsStatusGetResponse
import ru.brilaro.android.model.IBackPressed
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils

/**
 * Returning true from onBackPressed tells the caller that this fragment has handled the back
 * press.
 */
class MyDonatesFragment : ToolbarFragment(R.layout.fragment_toolbar_donates), IBackPressed {

    /**
     * Read once when the fragment is constructed and sent with every analytics event fired from
     * this screen.
     */
    private val userId: Int = AppUtils.getUserId()

    /**
     * Holds only the latest error-display coroutine. It is replaced on each new error and
     * cancelled in onDestroy.
     */
    private var job: Job = SupervisorJob()

    /**
     * Taken from the cached user in Settings when the fragment is constructed, not from the status
     * response. These values can therefore differ from the userKarma and userSubsCount that
     * getDonationsStatus reports.
     */
    val rating = Settings.getInstance().user.rating

    val subscribersCount = Settings.getInstance().user.subscribersCount

    private lateinit var donatesInformation: TextView
    private lateinit var donateStatus: TextView
    private lateinit var switchBoxDonateAgreement: SwitchCompat
    private lateinit var cloudTipsAgreement: TextView
    private lateinit var buttonTurnOnDonates: Button
    private lateinit var openCloudtips: LinearLayout
    internal lateinit var responseErrorContainer: TextView
    private lateinit var currentBalance: TextView
    private lateinit var supportersCount: TextView
    private lateinit var canReceiveGroup: Group
    private lateinit var donatesCurrencyInformationGroup: Group


    /**
     * The empty onFailure means a network error leaves the screen unchanged, with no message and
     * no retry.
     */
    private fun enableDonates() {
        BrilaroApi.enableDonations(object : ApiResponseCallback {
            override fun onFailure(e: IOException) {}

            override fun onResponse(apiResponse: ApiResponse?) {
                Utils.runOnUiThread {
                    val response = (apiResponse?.data as RawDonationsEnableJsonResponse?)

                    // A response counts as an error only when it is non-null and carries a
                    // non-empty error message. A null apiResponse, or one without an error
                    // message, takes the success branch.
                    if (apiResponse != null && !response?.error?.message.isNullOrEmpty()) {
                        // A callback that arrives after the fragment was detached shows nothing.
                        val context: Context = context ?: return@runOnUiThread
                        // Falls back to 4 when the error object has no message_code, so the
                        // analytics event always receives an integer.
                        val errorCode = (apiResponse.data as RawDonationsEnableJsonResponse?)?.error?.message_code
                            ?: 4

                        sendErrorOccuredDuringDonationEnablingEvent(
                            userId,
                            context,
                            errorCode
                        )
                        // Show the server error for three seconds
                        job.cancel()
                        // Cancelling the previous job first stops an older timer from hiding a
                        // newer message early. For example, if two errors arrive one second apart,
                        // the second one stays visible for its full three seconds.
                        job = CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) {
                                responseErrorContainer.visibility = View.VISIBLE
                                responseErrorContainer.text =
                                    (apiResponse.data as RawDonationsEnableJsonResponse?)?.error?.message.toString()
                            }
                            delay(3000)
                            withContext(Dispatchers.Main) {
                                responseErrorContainer.visibility = View.GONE
                            }
                        }
                    } else {
                        // The flag is saved locally before the status is re-fetched. The redraw
                        // itself still follows the server's isEnabled and canReceive values.
                        Settings.getInstance().setIsDonatesEnabled(true)
                        Settings.getInstance().save()
                        getDonationsStatus()
                    }
                }
            }
        })
    }

    /**
     * The button is never hidden; it is dimmed to half opacity and disabled until the agreement
     * switch is checked.
     */
    private fun enableDonatesTurnOnButton(isChecked: Boolean) {
        if (isChecked) {
            buttonTurnOnDonates.isEnabled = true
            buttonTurnOnDonates.alpha = 1.toFloat()
        } else {
            buttonTurnOnDonates.isEnabled = false
            buttonTurnOnDonates.alpha = 0.5.toFloat()
        }
    }

    /**
     * Builds the consent text with three tappable, coloured phrases, each opening its own
     * document. Each phrase is found in the full agreement string by indexOf, so each phrase
     * resource must appear verbatim inside the agreement resource.
     */
    private fun getCloudTipsAgreementMessage(): SpannableString {
        val termsOfService = getString(R.string.donates_cloudtips_agreement)
        val spannableString = SpannableString(termsOfService)

        val clickableSpanOffer = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlUtils.openUrl(requireContext(), URL_AGREEMENT)
            }
        }

        // The span covers exactly the phrase. For example, if the phrase starts at index 20 and is
        // 6 characters long, the span runs from 20 to 26 (end exclusive).
        val startOffer = termsOfService.indexOf(getString(R.string.donates_cloudtips_agreement_offer))
        val endOffer = startOffer + getString(R.string.donates_cloudtips_agreement_offer).length
        spannableString.setSpan(clickableSpanOffer, startOffer, endOffer, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val clickableSpanAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlUtils.openUrl(requireContext(), URL_DATA_PROCESSING)
            }
        }

        val startAgreement = termsOfService.indexOf(getString(R.string.donates_cloudtips_agreement_data_processing))
        val endAgreement = startAgreement + getString(R.string.donates_cloudtips_agreement_data_processing).length
        spannableString.setSpan(clickableSpanAgreement, startAgreement, endAgreement, 0)

        val clickableSpanPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlUtils.openUrl(requireContext(), URL_POLICY)
            }
        }

        val startPolicy = termsOfService.indexOf(getString(R.string.donates_cloudtips_agreement_policy))
        val endPolicy = startPolicy + getString(R.string.donates_cloudtips_agreement_policy).length
        spannableString.setSpan(clickableSpanPolicy, startPolicy, endPolicy, 0)

        val textColor = "#65AB3C"

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(textColor)),
            startOffer, endOffer, 0
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(textColor)),
            startAgreement, endAgreement, 0
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(textColor)),
            startPolicy, endPolicy, 0
        )

        return spannableString
    }

    /**
     * Called from onCreateView and again after a successful enable. A null response or a missing
     * result leaves the views as they are, and the empty onFailure swallows network errors.
     */
    private fun getDonationsStatus() {
        BrilaroApi.getDonationsStatus(object : ApiResponseCallback {
            override fun onFailure(e: IOException) {}

            override fun onResponse(apiResponse: ApiResponse?) {
                Utils.runOnUiThread {
                    val response = (apiResponse?.data as RawDonationsStatusGetJsonResponse?)
                    response?.result?.let { result ->
                        val context = context ?: return@let
                        sendDonatesSectionOpenedEvent(
                            userId, context,
                            getDonationsStatusMessage(result), result.userKarma.toInt(), result.userSubsCount
                        )
                        // The balance and supporter count are written before the branch below, so
                        // they show in both the enabled and the not-enabled layouts.
                        setCurrentBalance(result.gainedLastMonth.toString())
                        setSupportersCount(result.supportersCount.toString())
                        // Both flags must be true. A user who enabled donations but can no longer
                        // receive them sees the denial message instead.
                        if (result.isEnabled && result.canReceive) {
                            showDonatesEnabledSection()
                        } else {
                            showDonatesNotEnabledSection(result.canReceive, result.receiveDenialReason)
                        }
                    }
                }
            }
        })
    }

    /**
     * Maps the status to an analytics label. canReceive is checked first, so a denial reason is
     * inspected only when receiving is not allowed. The reason text is matched by substring in the
     * order listed; the first phrase found wins, and unmatched text yields an empty label.
     */
    private fun getDonationsStatusMessage(result: RawDonationsStatusGetResponse): String {
        return when {
            result.canReceive -> {
                if (result.isEnabled) "donations_enabled" else "donations_disabled"
            }
            result.receiveDenialReason.contains("Вы заблокированы и не можете получать донаты") -> "donations_ban"
            result.receiveDenialReason.contains("Вашему аккаунту отключена возможность получать новые донаты") -> "donations_pds_restriction"
            result.receiveDenialReason.contains("Вашему аккаунту нужно иметь рейтинг более 1000 баллов") -> "donations_limit"
            result.receiveDenialReason.contains("Сейчас система донатов поддерживает только номера, которые начинаются с +7") -> "donations_no_phone"
            result.receiveDenialReason.contains("сейчас система донатов не поддерживает телефонные номера вашей страны") -> "donations_wrong_phone"

            else -> ""
        }
    }

    /**
     * Appends the rouble sign to the given amount, so "1500" is shown as "1500 ₽".
     */
    private fun setCurrentBalance(balance: String) {
        currentBalance.text = "$balance ₽"
    }

    private fun setSupportersCount(supportersCount: String) {
        this.supportersCount.text = supportersCount
    }

    private fun showCanReceive() {
        donateStatus.text = getString(R.string.donates_status_allowed)
        canReceiveGroup.visibility = View.VISIBLE
    }

    /**
     * The reason is rendered as HTML, and the link movement method makes any links inside it
     * tappable.
     */
    private fun showDenialMessage(message: String) {
        donateStatus.text = AppUtils.fromHtmlWithImages(message, donateStatus)
        donateStatus.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hides the can-receive group, which holds the agreement switch and turn-on button, and
     * reveals the balance group and the link to the payout app.
     */
    private fun showDonatesEnabledSection() {
        donatesCurrencyInformationGroup.visibility = View.VISIBLE
        donateStatus.text = getString(R.string.donates_status_enabled)
        openCloudtips.visibility = View.VISIBLE
        canReceiveGroup.visibility = View.GONE
    }

    /**
     * Leaves canReceiveGroup unchanged when showing a denial, so its visibility stays as the
     * layout or an earlier call set it.
     */
    private fun showDonatesNotEnabledSection(canReceive: Boolean, message: String) {
        if (!canReceive) {
            showDenialMessage(message)
        } else {
            showCanReceive()
        }
    }

    override fun onBackPressed(): Boolean {
        onBackClick()
        return true
    }

    /**
     * The views are looked up before getDonationsStatus runs because its callback writes to them.
     * If the parent returns null, the lateinit fields stay unset and any later access throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            donatesInformation = it.findViewById(R.id.textview_my_donates_information_link)
            donateStatus = it.findViewById(R.id.textview_my_donates_status_message)
            switchBoxDonateAgreement = it.findViewById(R.id.switch_my_donates_agreement_checkbox)
            cloudTipsAgreement = it.findViewById(R.id.text_my_donates_agreement_text)
            buttonTurnOnDonates = it.findViewById(R.id.button_my_donates_turn_on_donates)
            responseErrorContainer = it.findViewById(R.id.donates_response_error_container)
            currentBalance = it.findViewById(R.id.textview_my_donates_current_balance)
            supportersCount = it.findViewById(R.id.textview_my_donates_supporters_value)
            openCloudtips = it.findViewById(R.id.linearlayout_my_donates_open_cloudtips)
            canReceiveGroup = it.findViewById(R.id.group_my_donates_can_receive)
            donatesCurrencyInformationGroup = it.findViewById(R.id.group_my_donates_currency_donates)

        }
        getDonationsStatus()
        return view
    }

    /**
     * Cancels only the error-display job. The API callbacks are not cancelled and can still fire
     * after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * The listeners and the agreement text are rebuilt on every resume, and all of this is skipped
     * when the fragment has no context.
     */
    override fun onResume() {
        super.onResume()
        context?.let { context ->
            switchBoxDonateAgreement.isSelected = false
            // Clearing the switch makes the user give consent again after every resume. On the
            // first resume no listener is attached yet, so this line does not change the button's
            // state.
            switchBoxDonateAgreement.isChecked = false
            donatesInformation.setOnClickListener {
                sendDonatesInformationLinkClickedEvent(userId, context)
                UrlUtils.openUrl(context, URL_DONATES_INFORMATION)
            }
            switchBoxDonateAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
                enableDonatesTurnOnButton(isChecked)
            }
            buttonTurnOnDonates.setOnClickListener {
                sendDonationsEnabledEvent(userId, context, rating, subscribersCount)
                enableDonates()
            }
            openCloudtips.setOnClickListener {
                sendNavigateToCloudTipsEvent(userId, context, rating, subscribersCount)
                // Opens the payout app when it is installed; otherwise the labelled return skips
                // the elvis branch. When no launch intent exists, the web sign-in page opens
                // instead.
                val app = context.packageManager.getLaunchIntentForPackage(CLOUDTIPS_PACKAGE_NAME)
                app?.run {
                    startActivity(this)
                    return@setOnClickListener
                } ?: UrlUtils.openUrl(context, URL_CLOUDTIPS)
            }
            cloudTipsAgreement.movementMethod = LinkMovementMethod.getInstance()
            cloudTipsAgreement.text = getCloudTipsAgreementMessage()
        }

    }

    /**
     * The package name is used only to find a launch intent. Each URL is opened through
     * UrlUtils.openUrl.
     */
    companion object {
        const val URL_DONATES_INFORMATION = "https://help.brilaro.ru/article/39825"
        const val URL_CLOUDTIPS = "https://lk.cloudtips.ru/sign-in"
        const val CLOUDTIPS_PACKAGE_NAME = "ru.cloudtips.receiver"

        const val URL_AGREEMENT = "https://static.cloudpayments.ru/docs/CloudTips/cloudtips_oferta_brilaro.pdf"
        const val URL_DATA_PROCESSING =
            "https://static.cloudpayments.ru/docs/CloudTips/cloudtips_agreement_brilaro.pdf"
        const val URL_POLICY = "https://static.cloudpayments.ru/docs/policy-cloudpayments.pdf"
    }
}
