/*
 * Shows one ignore Rule: its conditions laid out as chips through RuleAdapter, how many days it
 * stays valid, an optional divider, and edit and remove buttons. The buttons do not call back into
 * the adapter. Instead they send local broadcasts: edit carries the Rule itself, and remove
 * carries the adapter index after the user confirms in an AlertFragment. On confirmation the rule
 * is flagged as removed, and showProgress swaps the remove button for a progress view until the
 * list changes.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briletec.adapters.BaseBindingHolder
import com.briletec.dialogs.AlertFragment
import ru.brilaro.android.R
import ru.brilaro.android.adapters.RuleAdapter
import ru.brilaro.android.databinding.ItemIgnoredPostBinding
import ru.brilaro.android.decorations.RuleDecoration
import ru.brilaro.android.model.ignore.Rule

class IgnoredPostHolder(parent: ViewGroup, private val listener: DividerListener?) :
    BaseBindingHolder<Rule, ItemIgnoredPostBinding>(ItemIgnoredPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    interface DividerListener {
        fun hasDivider(position: Int): Boolean
    }

    /**
     * Sends the bound rule under the "item" extra. A receiver must register for this exact action
     * string to get it.
     */
    private val editClickListener = View.OnClickListener {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("ru.brilaro.android.fragments.IgnoreListPagerFragment.ACTION_ADD_TO_IGNORE_LIST").putExtra("item", item))
    }

    private val removeClickListener = View.OnClickListener {
        AlertFragment.create()
            .setMessage(R.string.client_ignore_item_remove_confirm)
            .setPositiveListener { dialog, _ ->
                item?.apply {
                    // The flag lives on the Rule object, so a rebind before removal finishes still
                    // shows progress rather than the button.
                    isRemoved = true
                    showProgress(this)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent("ru.brilaro.android.ACTION_REMOVE_ADDED_ITEM").putExtra("index", bindingAdapterPosition)
                    )
                    dialog.dismiss()
                }
            }
            .setNegativeListener { dialog, _ -> dialog.dismiss() }
            .show(context as Activity)
    }

    init {
        // Rules flow left to right from the start edge and wrap onto new lines, as
        // FlexboxLayoutManager wraps by default.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvRules.layoutManager = layoutManager
        // The inner list does not scroll on its own, so the outer list handles all scrolling.
        binding.rvRules.isNestedScrollingEnabled = false
        // The decoration is added once here, because adding it in update would stack another copy
        // on every rebind.
        binding.rvRules.addItemDecoration(RuleDecoration(context))

        binding.btnEdit.setOnClickListener(editClickListener)
        binding.btnRemove.setOnClickListener(removeClickListener)
    }

    /**
     * The remove button and the progress view are always opposite: exactly one of them is visible.
     */
    private fun showProgress(item: Rule) {
        binding.btnRemove.visibility = if (!item.isRemoved) View.VISIBLE else View.GONE
        binding.ivProgress.visibility = if (item.isRemoved) View.VISIBLE else View.GONE
    }

    override fun update(item: Rule) {
        super.update(item)
        binding.rvRules.adapter = RuleAdapter(item)
        val daysCount = item.validDays
        binding.tvTimeAgo.text =
            if (daysCount > 0) context.resources.getQuantityString(R.plurals.client_ignore_item_valid_days, daysCount, daysCount) else null

        // The logic is inverted: hasDivider returning true hides the divider. A null listener or a
        // false answer shows it.
        binding.vDivider.visibility = if (listener?.hasDivider(bindingAdapterPosition) == true) View.GONE else View.VISIBLE
        showProgress(item)
    }
}
