/*
 * Fills one notification row. It sets an icon and label chosen by notification type, the formatted
 * date, the text rendered from HTML with clickable links, and a theme background that marks new
 * items.
 */
package ru.brilaro.android.feature.notification_list.view.holder

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.data.notification.model.NotificationType
import ru.brilaro.android.databinding.ItemNotificationNewBinding
import ru.brilaro.android.feature.notification_list.presentation.NotificationListItem.NotificationItem
import ru.brilaro.android.utils.AppUtils

class NotificationViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    internal var item: NotificationItem? = null

    private val binding: ItemNotificationNewBinding by viewBinding()

    fun bind(item: NotificationItem) {
        this.item = item

        val context = binding.root.context

        val iconResource: Int
        val type: String
        // Each NotificationType case sets both the icon and the label: News shows the publication
        // ones, and Default shows the comment ones.
        when (item.type) {
            NotificationType.News -> {
                iconResource = R.drawable.ic_notification_publication
                type = context.getString(R.string.publication)
            }

            NotificationType.Default -> {
                iconResource = R.drawable.ic_notification_comment
                type = context.getString(R.string.comment)
            }
        }
        binding.tvType.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, iconResource), null, null, null)
        binding.tvType.text = type
        binding.tvDate.text = item.date
        binding.tvNotification.text = AppUtils.fromHtml(item.text)
        // Without this movement method, links produced by fromHtml would show but would not
        // respond to taps.
        binding.tvNotification.movementMethod = LinkMovementMethod.getInstance()
        // Both branches set a color, which matters because a recycled holder would otherwise keep
        // the background of a previous new item. New items take colorSecondary from the theme, and
        // read ones take colorSurface.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                AppUtils.resolveAttrResourceId(
                    context,
                    if (item.isNew) R.attr.colorSecondary else R.attr.colorSurface
                )
            )
        )
    }
}
