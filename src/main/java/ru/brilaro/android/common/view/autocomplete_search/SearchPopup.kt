/*
 * Builds, fills and shows a drop-down list of search suggestions anchored to a target view.
 * createPopup inflates a DialogSearchBinding with a vertical RecyclerView and a SearchItemAdapter,
 * wraps it in an outside-touchable, focusable PopupWindow, and sizes it once the target is laid
 * out. submitItems later re-binds the window's content view to reach that adapter and give it a
 * new list, and showPopup opens the window below the target. The window passed to submitItems must
 * come from createPopup for the adapter to be found.
 */
package ru.brilaro.android.common.view.autocomplete_search

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.ceil
import ru.brilaro.android.R
import ru.brilaro.android.databinding.DialogSearchBinding

object SearchPopup {

    private fun positionPopup(target: View, window: PopupWindow) {
        val width: Int = target.measuredWidth
        // The popup matches the target's width and is 3.5 target heights tall, rounded up. For
        // example, a 48 px target gives ceil(168.0) = 168 px.
        val height = ceil(target.measuredHeight * 3.5).toInt()

        // The content view's layout params are updated as well as the window size, so the inflated
        // list also takes the new dimensions.
        window.contentView?.layoutParams?.let { lp ->
            lp.width = width
            lp.height = height
            window.contentView?.layoutParams = lp
        }
        window.width = width
        window.height = height
    }

    fun createPopup(
        parent: ViewGroup,
        target: View,
        onItemClick: (SearchListItem) -> Unit
    ): PopupWindow {
        val binding =
            DialogSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.searchList.layoutManager = LinearLayoutManager(binding.root.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.searchList.itemAnimator = DefaultItemAnimator().apply {
            // Change animations are turned off so items updated in place do not crossfade.
            supportsChangeAnimations = false
        }
        binding.searchList.adapter = SearchItemAdapter(onItemClick = { value ->
            onItemClick(value)
        })

        return PopupWindow(parent.context).apply {
            isOutsideTouchable = true
            isFocusable = true
            contentView = binding.root
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        target.context,
                        R.color.transparent
                    )
                )
            )
            // Sizing is posted so it runs after the target has been measured. Before that,
            // measuredWidth and measuredHeight may still be zero.
            target.post {

                positionPopup(target, this)
            }
        }
    }

    fun submitItems(window: PopupWindow, items: List<SearchListItem>) {
        val binding = DialogSearchBinding.bind(window.contentView)
        // If the list does not hold a SearchItemAdapter, the cast yields null and the items are
        // ignored.
        val adapter = binding.searchList.adapter as? SearchItemAdapter
        adapter?.submitList(items)
    }

    fun showPopup(window: PopupWindow, target: View) {
        window.showAsDropDown(target)
    }
}
