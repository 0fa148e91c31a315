/*
 * Binds the survey's vote button, whose item is just whether voting is enabled, and a click sends
 * a local broadcast with the vote action. A full bind always applies the enabled state, while a
 * partial bind applies it only when the ENABLED payload is present.
 */
package ru.brilaro.android.adapters.holders

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemSurveyFooterBinding
import ru.brilaro.android.utils.PostLayoutUtils

class SurveyFooterHolder : BaseBindingHolder<Boolean, ItemSurveyFooterBinding> {

    enum class FooterPayload {
        ENABLED
    }

    constructor(parent: ViewGroup) : super(ItemSurveyFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        binding.btnVote.setOnClickListener { LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ru.brilaro.android.ACTION_VOTE")) }
        // Adds the same extra padding on the left and right and keeps the layout's own top and
        // bottom padding.
        itemView.setPadding(PostLayoutUtils.getExtraPadding(context), itemView.paddingTop, PostLayoutUtils.getExtraPadding(context), itemView.paddingBottom)
    }

    private fun updateEnabled(enabled: Boolean) {
        binding.btnVote.isEnabled = enabled
        binding.btnVote.alpha = if (enabled) 1.0f else 0.4f
    }

    override fun update(item: Boolean) {
        super.update(item)
        updateEnabled(item)
    }

    override fun update(item: Boolean, payloads: MutableList<out Any>) {
        super.update(item, payloads)
        if (payloads.contains(FooterPayload.ENABLED)) {
            updateEnabled(item)
        }
    }

}
