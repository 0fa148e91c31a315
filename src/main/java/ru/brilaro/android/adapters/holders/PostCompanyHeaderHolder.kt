/*
 * Binds the partner-companies header of a post list: a styled description with a tappable link, a
 * collapsible flexbox list of partner companies, and a subscribe toggle for one tag. The
 * constructor registers three server listeners, requests the companies and wires the views. Each
 * update(item) then restores the list's expanded state from the item and, for a signed-in user,
 * asks the server whether the tag is already followed. Two flags coordinate the subscribe button:
 * isSubscribeInProgress drives the spinner and blocks clicks, and isSubscribeRequestPending stops
 * update from starting a status check while a toggle is in flight. Both subscribe listeners end by
 * calling updateSubscribe to redraw the button.
 */
package ru.brilaro.android.adapters.holders

import app.analytics.ActionType
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briletec.adapters.BaseBindingHolder
import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.data.ApiResult
import com.briletec.server.ApiRequest
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.adapters.CompaniesAdapter
import ru.brilaro.android.clickhouse.ClickType
import ru.brilaro.android.clickhouse.sendClickEvent
import ru.brilaro.android.databinding.ItemPostsCompanyHeaderBinding
import ru.brilaro.android.model.addeddata.AddedItemType
import ru.brilaro.android.model.addeddata.AddedTag
import ru.brilaro.android.model.addeddata.InListData
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.PostCompanyHeader
import ru.brilaro.android.model.profile.Action
import ru.brilaro.android.model.user.CompanyUserResponse
import ru.brilaro.android.model.user.teamuser.TeamUserInfo
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils

class PostCompanyHeaderHolder(parent: ViewGroup) :
    BaseBindingHolder<PostCompanyHeader, ItemPostsCompanyHeaderBinding>(
        ItemPostsCompanyHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {

    /**
     * Assigned in init, where it also becomes the list's adapter; getCompaniesListener clears and
     * refills it when the partner list arrives.
     */
    private lateinit var companiesAdapter: CompaniesAdapter

    /**
     * Follow state of the partnership tag, set from the status check and flipped by a successful
     * subscribe response.
     */
    private var isSubscribed = false
    /**
     * Starts true, so the button shows a spinner and ignores clicks until a status check answers
     * or update finds no signed-in user.
     */
    private var isSubscribeInProgress = true
    /**
     * Set on a subscribe click and cleared by both outcomes of subscribeCallListener.
     */
    private var isSubscribeRequestPending = false

    /**
     * The companies toggle button is shown only once the partner list loads; on failure it is
     * hidden, so an empty list cannot be expanded.
     */
    private val getCompaniesListener =
        object : BrilaroCallListener(context as FragmentActivity, false) {
            override fun onError(result: ApiResult) {
                super.onError(result)
                binding.companiesBtn.visibility = View.GONE
            }

            override fun onSuccess(request: ApiRequest, result: ApiResult) {
                super.onSuccess(request, result)
                binding.companiesBtn.visibility = View.VISIBLE
                // A null response or null list leaves the adapter contents as they were, while the
                // button stays visible.
                result.getData(CompanyUserResponse::class.java)?.list?.let { companies ->
                    companiesAdapter.clear()
                    // Each company is destructured into id, name and avatar and rebuilt as a
                    // TeamUserInfo with an empty third argument, replacing what the adapter held.
                    companiesAdapter.addAll(companies.map { (id, name, avatar) -> TeamUserInfo(id, name, "", avatar) })
                }
            }
        }

    /**
     * Handles the add or remove tag request started by the subscribe button.
     */
    private val subscribeCallListener = object : BrilaroCallListener(context as FragmentActivity, false) {
        override fun onError(result: ApiResult) {
            super.onError(result)
            Toast.makeText(context, R.string.toast_unable_process_your_request, Toast.LENGTH_SHORT)
                .show()
            // On failure the follow state stays as it was; both flags are cleared so the button
            // becomes clickable again with its old label.
            isSubscribeRequestPending = false
            isSubscribeInProgress = false
            updateSubscribe()
        }

        override fun onSuccess(request: ApiRequest, result: ApiResult) {
            super.onSuccess(request, result)
            // Reports the new state before flipping: if isSubscribed was false, an ADD was sent,
            // so analytics receives true and isSubscribed becomes true.
            ScreensAnalytics.subscribesTag(!isSubscribed)
            isSubscribed = !isSubscribed
            isSubscribeRequestPending = false
            isSubscribeInProgress = false
            updateSubscribe()
        }
    }

    /**
     * Answers the membership check that update issues.
     */
    private val getInListDataListener = object : BrilaroCallListener(context as FragmentActivity, false) {
        override fun onError(result: ApiResult) {
            super.onError(result)
            // A failed check hides the subscribe button; the next update makes it visible again.
            binding.subscribeBtn.visibility = View.GONE
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            val inListData = result.getData(InListData::class.java)
            isSubscribeInProgress = false
            // Missing data counts as not subscribed.
            isSubscribed = inListData?.isInSubs ?: false
            updateSubscribe()
        }
    }

    init {
        // All three listeners are registered here, before the companies request below and before
        // any request from a click or from update uses them.
        getInListDataListener.register()
        subscribeCallListener.register()
        getCompaniesListener.register()

        // Requested once per holder, not once per bound item.
        BrilaroApi.getPartnerCompanies(AppUtils.getUserId(), getCompaniesListener)

        binding.companiesDescr.text = buildCompanyDescrText(context)
        // Installed so that taps on the description can reach the link span; a plain TextView does
        // not dispatch span clicks.
        binding.companiesDescr.movementMethod = SpanClickMovementMethod()

        // Companies flow in rows from the start edge, and auto-measure lets the list size itself
        // to its content.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.setAutoMeasureEnabled(true)
        binding.companiesList.layoutManager = layoutManager

        companiesAdapter = CompaniesAdapter(context, ArrayList())
        binding.companiesList.adapter = companiesAdapter

        binding.subscribeBtn.setOnClickListener {
            // Clicks are dropped while a check or toggle is outstanding, including before the
            // first check has answered.
            if (isSubscribeInProgress) {
                return@setOnClickListener
            }
            // While the profile is restoring, the click only shows a dialog; the is-check guards
            // the cast.
            if (AppUtils.isProfileRestoring() && context is FragmentActivity) {
                ViewUtils.showProfileRestoringDialog(context as FragmentActivity)
                return@setOnClickListener
            }
            // Guests have to sign in before subscribing
            if (Settings.getInstance().user == null) {
                AppUtils.startAuthFlow(context, ActionType.FOLLOW)
                return@setOnClickListener
            }

            // Both flags are raised before the request, so a fast second tap is dropped and update
            // will not start a competing status check.
            isSubscribeInProgress = true
            isSubscribeRequestPending = true
            // Removes the tag when it is followed and adds it otherwise; the tag name is the same
            // string resource that update checks.
            BrilaroServerApi.setTagSubscription(
                AppUtils.getUserId(),
                context.getString(R.string.github_partnership),
                if (isSubscribed) Action.REMOVE else Action.ADD,
                subscribeCallListener
            )
            // Redraws at once, so the label is replaced by the spinner while the request runs.
            updateSubscribe()
        }

        // The first draw uses the initial in-progress state and therefore shows the spinner.
        updateSubscribe()
    }

    /**
     * Builds: the first help text in the mention color, a space, the companies title as an
     * accent-colored link, a space, the second help text, and a trailing space.
     */
    private fun buildCompanyDescrText(context: Context) : CharSequence {
        val result = SpannableStringBuilder()
        TypefaceSpanEx.appendStyled(
            context,
            result,
            R.font.rubik_regular,
            14,
            AppUtils.resolveAttrResourceId(context, R.themeattr.mentionTextColor),
            context.getString(R.string.post_brilaro_companies_help_shooses)
        )
        result.append(" ")
            .append(SpannableString(context.getString(R.string.companies_title)).apply {
                // Both spans cover the whole title, from 0 to its length, and are exclusive at
                // both ends, so the spaces appended around it do not take on the link or its
                // style.
                setSpan(
                    CompaniesInfoLinkSpan(context),
                    0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TypefaceSpanEx(context, R.font.rubik_regular, 14, R.color.colorAccent),
                    0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .append(" ")
        TypefaceSpanEx.appendStyled(
            context,
            result,
            R.font.rubik_regular,
            14,
            AppUtils.resolveAttrResourceId(context, R.themeattr.mentionTextColor),
            context.getString(R.string.post_brilaro_companies_help_who)
        )
        result.append(" ")
        return result
    }

    /**
     * Redraws the button from the flags: in progress empties the label and shows the bar;
     * otherwise the label reads unsubscribe when followed, subscribe when not, and the bar is
     * hidden.
     */
    private fun updateSubscribe() {
        if (isSubscribeInProgress) {
            binding.subscribeTextView.text = ""
        } else {
            val subscribeTextRes = if (isSubscribed) {
                R.string.item_video_info_unsubscribe
            } else {
                R.string.item_video_info_subscribe
            }
            binding.subscribeTextView.text = context.getString(subscribeTextRes)
        }
        binding.subscribeProgressBar.visibility =
            if (isSubscribeInProgress) View.VISIBLE else View.GONE
    }

    override fun update(item: PostCompanyHeader) {
        super.update(item)
        // The listener captures this item, so a toggle writes isCompaniesVisible back to it and a
        // later rebind of the same item restores that state.
        binding.companiesBtn.setOnClickListener {
            sendClickEvent(null, null, AppUtils.getUserId(), context, ClickType.Companies)
            val companiesVisible = !item.isCompaniesVisible
            item.isCompaniesVisible = companiesVisible

            // The divider and chevron follow the list: up chevron with divider when shown, down
            // chevron without divider when hidden.
            binding.companiesList.visibility = if (companiesVisible) View.VISIBLE else View.GONE
            binding.dividerC.visibility =
                if (binding.companiesList.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            val ico =
                if (binding.companiesList.visibility == View.VISIBLE) ContextCompat.getDrawable(
                    it.context,
                    R.drawable.ic_top_chevron_up
                ) else ContextCompat.getDrawable(it.context, R.drawable.ic_top_chevron_down)
            binding.companiesBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, ico, null)
        }
        // Applies the stored state on bind, matching what the click handler produces.
        binding.companiesList.visibility =
            if (item.isCompaniesVisible) View.VISIBLE else View.GONE
        binding.dividerC.visibility =
            if (binding.companiesList.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        val ico =
            if (binding.companiesList.visibility == View.VISIBLE) ContextCompat.getDrawable(
                context,
                R.drawable.ic_top_chevron_up
            ) else ContextCompat.getDrawable(context, R.drawable.ic_top_chevron_down)
        binding.companiesBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, ico, null)

        // Re-shown on every bind, undoing the hide from a failed status check.
        binding.subscribeBtn.visibility = View.VISIBLE
        // Subscription state can only be checked for a signed-in user
        if (AppUtils.getUserId() != -1) {
            // The spinner shows until getInListDataListener answers, or until the pending
            // subscribe response clears it.
            isSubscribeInProgress = true
            // While a subscribe request is pending, its listener settles the state.
            if (!isSubscribeRequestPending) BrilaroServerApi.checkItemInList(
                AppUtils.getUserId(),
                AddedTag(context.getString(R.string.github_partnership)),
                AddedItemType.TAG,
                true,
                getInListDataListener
            )
        } else {
            // Guests get a usable button whose click sends them to sign-in.
            isSubscribeInProgress = false
        }
        updateSubscribe()
    }
}
