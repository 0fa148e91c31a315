/*
 * Builds, without showing it, a PopupWindow holding the given text, inflated with the parent's
 * context but not attached to it. The popup is focusable and outside-touchable, so a tap outside
 * closes it. Its background takes the colorPrimaryDark colour from the target's theme; here the
 * target is used only for that colour, and the caller must position and show the window.
 */
package ru.brilaro.android.dialogs

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import ru.brilaro.android.R
import ru.brilaro.android.databinding.PopupTextBinding
import ru.brilaro.android.utils.AppUtils

object PopupTextFactory {

    fun createPopup(parent: ViewGroup, text: String, target: View): PopupWindow {
        val binding = PopupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.popupText.text = text

        val popupWindow = PopupWindow(parent.context)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.contentView = binding.root
        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    target.context,
                    AppUtils.resolveAttrResourceId(target.context, R.attr.colorPrimaryDark)
                )
            )
        )
        return popupWindow
    }
}
