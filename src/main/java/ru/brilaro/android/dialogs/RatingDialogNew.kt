/*
 * Shows a small popup near a given screen point with a comment's plus and minus counts and a bar
 * filled to the share of pluses. showRatingDialog packs the point and counts into the fragment
 * arguments, shows the dialog and logs an analytics event. onCreateDialog reads the arguments
 * back, pins the window at top-end and shifts it up by the status bar height and a fixed offset.
 */
package ru.brilaro.android.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import com.briletec.utils.DialogUtils
import ru.brilaro.android.R
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.utils.AppUtils
import kotlin.math.roundToInt

class RatingDialogNew : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A missing arguments bundle or key gives 0.
        val plusesCount: Int = this.arguments?.getInt("KEY_COMMENT_PLUSES") ?: 0
        val minusesCount: Int = this.arguments?.getInt("KEY_COMMENT_MINUSES") ?: 0
        val x: Int = this.arguments?.getInt("locationX") ?: 0
        val y: Int = this.arguments?.getInt("locationY") ?: 0

        val dialog = Dialog(requireContext(), AppUtils.resolveAttrResourceId(context, R.attr.styleRatingDialog))

        dialog.setContentView(R.layout.dialog_rating_light)

        val window = dialog.window
        if (window != null) {

            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // With END gravity, layoutParams.x counts from the right edge of the screen, not the
            // left.
            window.setGravity(Gravity.END or Gravity.TOP)

            // Place the dialog at the given screen point, below the status bar offset
            val layoutParams = window.attributes
            layoutParams.x = x
            // For example, y = 800 with a 63 px status bar and a 20 px offset puts the window at y
            // = 717.
            layoutParams.y = y - getStatusBarHeight() - resources.getDimensionPixelSize(R.dimen.rating_dialog_offset)
            window.attributes = layoutParams
        }

        val plusesView = dialog.findViewById<MaterialTextView>(R.id.tvPluses)
        val minusesView = dialog.findViewById<MaterialTextView>(R.id.tvMinuses)
        val progressbar = dialog.findViewById<ProgressBar>(R.id.rbrBar)

        // Only positive counts get a sign: 3 shows as "+3", 2 minuses as "-2", and 0 as "0".
        plusesView.text = if (plusesCount > 0) "+$plusesCount" else plusesCount.toString()
        minusesView.text = if (minusesCount > 0) "-$minusesCount" else minusesCount.toString()


        val total = plusesCount + minusesCount
        // With 3 pluses and 1 minus, the total is 4 and progress is 75; a zero total gives 0 and
        // avoids dividing by zero.
        progressbar.progress = if (total > 0) ((plusesCount.toFloat() / total * 100).roundToInt()) else 0

        return dialog
    }

    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the system dimen is not found, and the height then counts
        // as 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    companion object {

        fun showRatingDialog(
            context: Context?,
            x: Int,
            y: Int,
            plusesCount: Int?,
            minusesCount: Int?
        ) {
            val rdn = RatingDialogNew()

            val bundle = Bundle()
            bundle.putInt("locationX", x)
            bundle.putInt("locationY", y)

            // A null count is stored as 0, so the dialog never sees null.
            bundle.putInt("KEY_COMMENT_PLUSES", plusesCount ?: 0)
            bundle.putInt("KEY_COMMENT_MINUSES", minusesCount ?: 0)
            rdn.arguments = bundle
            DialogUtils.show(context, rdn)
            ScreensAnalytics.ratingLongClick()
        }
    }
}
