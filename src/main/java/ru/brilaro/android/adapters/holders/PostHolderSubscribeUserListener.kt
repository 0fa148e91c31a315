/*
 * Tracks a follow-user request for a PostHolder and keeps its subscribe icon in step: onStart
 * swaps the icon for a progress bar, and the response either restores the icon or flips the state.
 * On failure the icons are redrawn from the item's unchanged isUserInSubs.
 */
package ru.brilaro.android.adapters.holders

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briletec.server.data.ApiResult
import ru.brilaro.android.server.BrilaroCallListener

class PostHolderSubscribeUserListener internal constructor(
    private val holder: PostHolder,
    context: Context
) : BrilaroCallListener(context as FragmentActivity, false)
{
    override fun onError(result: ApiResult) {
        super.onError(result)
        val item = holder.item
        if (item != null) {
            holder.updateSubscribeUserIcons(item.isUserInSubs)
        }
        holder.progressBarSubscribe.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        holder.progressBarSubscribe.visibility = View.VISIBLE
        holder.ivUserSubscribe.setImageDrawable(null)
    }

    /**
     * The icon is drawn for the new state before the item is flipped; if isUserInSubs was true, it
     * becomes false and onExpandChanged receives the user id with false.
     */
    override fun onSuccess(result: ApiResult) {
        super.onSuccess(result)
        holder.progressBarSubscribe.visibility = View.GONE
        val item = holder.item
        if (item != null) {
            holder.updateSubscribeUserIcons(!item.isUserInSubs)
            item.isUserInSubs = !item.isUserInSubs
            holder.onPostClickListener?.onExpandChanged(item.userId, item.isUserInSubs)
        }
    }
}
