/*
 * Shows one duplicate post with its relevance. A tap logs a transition event and opens the post by
 * its story id. A long tap shows the post title, with HTML removed, in a long snackbar.
 */
package ru.brilaro.android.adapters.holders

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.briletec.adapters.BaseHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.model.posteditor.Duplicate
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.utils.AppUtils

open class DuplicateHolder(itemView: View) : BaseHolder<Duplicate>(itemView) {
    private val tvPercent = itemView.findViewById<TextView>(R.id.tv_duplicate_percent)

    override fun update(item: Duplicate) {
        super.update(item)
        tvPercent.text = context.getString(R.string.relevance, item.relevance)
    }

    /**
     * Nothing happens when no item is bound, and the event carries the adapter position at tap
     * time.
     */
    private val clickListener = View.OnClickListener { v ->
        item?.let {
            sendTransitionToPostEvent(
                AppUtils.getUserId(),
                null,
                it,
                PostTransitionType.DUPLICATES,
                it.storyId,
                bindingAdapterPosition,
                v.context
            )
            PostActivity.show(context, it.storyId)
        }
    }

    private val longClickListener: View.OnLongClickListener =
        View.OnLongClickListener {
            item?.let {
                val text = AppUtils.fromHtml(it.storyTitle).toString()
                Snackbar.make(itemView, text, Snackbar.LENGTH_LONG).show()
            }
            // Returning true consumes the long tap, so no regular click follows it.
            true
        }

    /**
     * This block must stay below both listener properties. Initializers run in declaration order,
     * so placing it earlier would read the listeners before they are assigned.
     */
    init {
        itemView.setOnClickListener(clickListener)
        itemView.setOnLongClickListener(longClickListener)
    }
}
