/*
 * Shows a message in a small bubble window placed around a screen point, with an arrow aimed at
 * that point. The companion show methods turn a view and an alignment into screen coordinates,
 * store the coordinates and text in the fragment arguments, and pass the fragment to DialogUtils.
 * onCreateDialog reads those arguments, measures the bubble to center its window on the point, and
 * after layout slides the arrow along the bubble toward the point's x.
 */
package ru.brilaro.android.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.fragment.app.DialogFragment
import com.briletec.utils.DialogUtils
import ru.brilaro.android.R
import ru.brilaro.android.utils.AppUtils

class BubbleTooltipDialog : DialogFragment() {

    enum class AlignY {
        TOP, CENTER, BOTTOM
    }

    enum class AlignX {
        START, CENTER, END
    }

    private lateinit var ivBubbleArrow: ImageView
    private lateinit var tvMessage: TextView

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the system dimension is missing, so the height falls back
        // to 0 rather than reading an invalid resource.
        return resources.getIdentifier("status_bar_height", "dimen", "android").takeIf { it > 0 }?.let(resources::getDimensionPixelSize) ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), AppUtils.resolveAttrResourceId(context, R.attr.AppTheme_DialogStyle_Custom))

        val inflater = LayoutInflater.from(requireContext())
        val root = inflater.inflate(R.layout.dialog_bubble_tooltip, null)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(true)

        tvMessage = dialog.findViewById(R.id.tvMessage)
        ivBubbleArrow = dialog.findViewById(R.id.ivBubbleArrow)
        val vgMessageContainer = dialog.findViewById<View>(R.id.cl_message_container)

        val locationX: Int = requireArguments().getInt("locationX")
        val locationY: Int = requireArguments().getInt("locationY")
        // A nonzero resource id under KEY_MESSAGE_ID takes precedence over the plain message, and
        // its text gets link handling so links in it are clickable.
        val messageType = requireArguments().getInt("KEY_MESSAGE_ID", 0)
        if (messageType == 0) {
            val message = requireArguments().getCharSequence("message", "")
            tvMessage.text = message
        } else {
            tvMessage.text = getText(messageType)
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP or Gravity.START)

            // Measuring with unspecified specs gives the bubble's natural size before layout,
            // which the offsets below need to center the window on the point.
            decorView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

            val params = this.attributes
            params.x = locationX - decorView.measuredWidth / 2
            // The status bar height is taken off the screen-space y before centering, e.g.
            // locationY 440, status bar 24 and measured height 80 give y 376.
            params.y = locationY - getStatusBarHeight() - decorView.measuredHeight / 2
            this.attributes = params

            // Once laid out, shift the arrow so it points at locationX inside the bubble
            decorView.post {
                val messageX = IntArray(2)
                vgMessageContainer.getLocationOnScreen(messageX)
                val roundX = messageX[0]

                // The bias is the point's fractional position across the container, e.g. left edge
                // 100, width 200 and locationX 150 give 1 - (300 - 150) / 200 = 0.25; points
                // outside the container clamp to 0 or 1.
                val bias = MathUtils.clamp(1f - (roundX + vgMessageContainer.width - locationX) / vgMessageContainer.width.toFloat(), 0f, 1f)

                (ivBubbleArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = bias
                }.also {
                    ivBubbleArrow.layoutParams = it
                }
            }
        }

        // A tap on the bubble's root closes the tooltip, just as a tap outside it does.
        root.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    companion object {
        @JvmStatic
        fun show(context: Context, @StringRes messageId: Int, locationX: Int, locationY: Int) {
            show(context, context.getText(messageId), locationX, locationY)
        }

        @JvmStatic
        fun show(context: Context, message: CharSequence, locationX: Int, locationY: Int) {
            BubbleTooltipDialog().apply {
                arguments = Bundle().apply {
                    putInt("locationX", locationX)
                    putInt("locationY", locationY)
                    putCharSequence("message", message)
                }
            }.also {
                DialogUtils.show(context, it)
            }
        }

        @JvmStatic
        fun show(view: View, @StringRes messageId: Int, alignX: AlignX, alignY: AlignY) {
            show(view, view.context.getText(messageId), alignX, alignY)
        }

        @JvmStatic
        fun show(view: View, message: CharSequence, alignX: AlignX, alignY: AlignY) {
            // The anchor starts at the view's top-left corner on screen, while bounds give only
            // the visible part's size, so a clipped view is measured by what is shown.
            val coord = IntArray(2).apply {
                view.getLocationOnScreen(this)
            }

            var x = coord[0]
            var y = coord[1]

            val bounds = Rect()
            view.getGlobalVisibleRect(bounds)

            when (alignX) {
                AlignX.START -> {}
                AlignX.CENTER -> {
                    x += bounds.width() / 2
                }
                AlignX.END -> {
                    x += bounds.width()
                }
            }

            // Y only moves upward: TOP puts the point one visible height above the view's top,
            // CENTER half a height above it, and BOTTOM keeps the top edge, e.g. a view at (40,
            // 500) sized 100x60 with CENTER and TOP gives (90, 440).
            when (alignY) {
                AlignY.TOP -> {
                    y -= bounds.height()
                }
                AlignY.CENTER -> {
                    y -= bounds.height() / 2
                }
                AlignY.BOTTOM -> {

                }
            }

            show(view.context, message, x, y)
        }
    }
}
