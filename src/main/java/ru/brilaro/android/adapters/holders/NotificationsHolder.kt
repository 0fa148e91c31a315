/*
 * Binds a Notification to a list row: update fills the date, icon, text and background in turn,
 * and each helper writes to the shared view binding. Dates are shown relative to now, with a
 * fallback string when the date is missing or can't be parsed. HTML text gets clickable links. A
 * tap on the settings icon goes to the NotificationClickListener passed in.
 */
package ru.brilaro.android.adapters.holders

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briletec.adapters.BaseBindingHolder
import java.text.ParseException
import ru.brilaro.android.R
import ru.brilaro.android.common.utils.RelativeTimeFormatter
import ru.brilaro.android.databinding.ItemNotificationBinding
import ru.brilaro.android.model.Notification
import ru.brilaro.android.utils.AppUtils

class NotificationsHolder(parent: ViewGroup, private val listener: NotificationClickListener) :
    BaseBindingHolder<Notification, ItemNotificationBinding>(
        ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
    private fun setBackgroundColour(isNew: Boolean) {
        // New notifications use a different themed background; the attribute is resolved to a
        // drawable resource for the current theme.
        val attr = if (isNew) R.attr.placeholderBackgroundNew else R.attr.placeholderBackground
        binding.llNotificationRvItem.background = ContextCompat.getDrawable(
            context,
            AppUtils.resolveAttrResourceId(context, attr)
        )
    }

    private fun setDate(dateTime: String?) {
        // Null, empty and whitespace-only values skip parsing and show the fallback text.
        if (dateTime == null || dateTime.isBlank()) {
            setDateError()
        } else {
            try {
                binding.tvItemNotificationDate.text = RelativeTimeFormatter.formatIsoDate(dateTime, context)
            } catch (e: ParseException) {
                setDateError()
                // Only a log line is sent to Crashlytics; the exception itself is not recorded.
                FirebaseCrashlytics.getInstance().log("Notification setDate() exception")
            }
        }
    }

    private fun setDateError() {
        binding.tvItemNotificationDate.text = context.getString(R.string.other_date)
    }

    private fun setIcon(type: String?) {
        @DrawableRes var icId = R.drawable.ic_notification_dark
        // With no type, the default icon is set and the method returns before the settings click
        // listener is attached.
        if (type == null || type.isBlank()) {
            binding.tvItemNotificationDate.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, icId),
                null,
                null,
                null
            )
            return
        }
        // The four interest-related types share one icon and any other type keeps the default; for
        // example, "brilaro_news" gets ic_setting_interest.
        when (type) {
            INTERESTING_EVENTS_CASE, BRILARO_NEWS_CASE, INTERESTING_STORIES_CASE, INTERESTING_COMMUNITY_CASE -> {
                icId = R.drawable.ic_setting_interest
            }

            else -> {}
        }
        binding.tvItemNotificationDate.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, icId),
            null,
            null,
            null
        )
        binding.ivItemNotificationToSettings.setOnClickListener { listener.onClick() }
    }

    private fun setText(text: String?) {
        binding.tvItemNotificationText.text =
            if (TextUtils.isEmpty(text)) context.getString(R.string.reported_deleted) else AppUtils.fromHtmlWithImages(
                text!!,
                binding.tvItemNotificationText
            )
        // Links inside the HTML respond to taps only with this movement method set.
        binding.tvItemNotificationText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun update(item: Notification) {
        super.update(item)
        setDate(item.dateTime)
        setIcon(item.type)
        setText(item.text)
        setBackgroundColour(item.isNew)
    }

    /**
     * It has a single method, so callers can pass a lambda.
     */
    fun interface NotificationClickListener {
        fun onClick()
    }

    companion object {
        private const val INTERESTING_EVENTS_CASE = "interesting_events"
        private const val BRILARO_NEWS_CASE = "brilaro_news"
        private const val INTERESTING_STORIES_CASE = "interesting_stories"
        private const val INTERESTING_COMMUNITY_CASE = "interesting_communities"
    }
}
