package popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ru.brilaro.android.databinding.DialogSortFreshBinding

/**
 * The feed's "hide visited posts" setting as a popup under the toolbar: one switch whose every
 * tap is handed to the listener with the new value.
 */
object VisitedSettingPopups {

    @JvmStatic
    fun createPopup(parent: ViewGroup, anchor: View, onHideVisitedChanged: (Boolean) -> Unit): PopupWindow {
        val binding = DialogSortFreshBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A click, not a checked-change listener, so setHideVisited does not report back.
        binding.freshHideVisitedSwitch.setOnClickListener {
            onHideVisitedChanged(binding.freshHideVisitedSwitch.isChecked)
        }
        return PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = anchor.resources.displayMetrics.density * 8
        }
    }

    @JvmStatic
    fun setHideVisited(popup: PopupWindow, hideVisited: Boolean) {
        DialogSortFreshBinding.bind(popup.contentView).freshHideVisitedSwitch.isChecked = hideVisited
    }

    @JvmStatic
    fun show(popup: PopupWindow, anchor: View) {
        popup.showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
