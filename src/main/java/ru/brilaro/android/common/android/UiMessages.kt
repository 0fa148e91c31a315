/*
 * Extension helpers that show styled snackbars and message dialogs from activities, fragments and
 * bottom sheets. Each snackbar helper builds a Snackbar from a root view and passes it through
 * applySnackbarStyle for offset, line limit and a layered shadow background in a chosen theme
 * color. It then sets theme text colors and shows the snackbar. Fragment helpers do nothing while
 * the fragment has no view, and both dialog helpers inflate fragment_dialog_message into an
 * AlertDialog with the same style.
 */
package ru.brilaro.android.common.android

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ThemeColors.resolveThemeColor as themeColor
import shadow.DrawableFactory
import shadow.RectShadowDrawable
import shadow.ShadowParams

/**
 * Resolves the string resource and delegates, so it shares the short-duration, primary-colored
 * style.
 */
fun Activity.showSnackbarRes(@StringRes messageResId: Int) {
    showSnackbar(getString(messageResId))
}

fun Activity.showSnackbar(text: String) {
    // Built from the activity's content view, so it can be shown without a fragment.
    val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), text, Snackbar.LENGTH_SHORT)

    // The background uses colorOnPrimary while the text uses colorOnBackground.
    applySnackbarStyle(snackbar, themeColor(this, R.attr.colorOnPrimary), true)

    snackbar.setTextColor(themeColor(this, com.google.android.material.R.attr.colorOnBackground))
    snackbar.setActionTextColor(themeColor(this, com.google.android.material.R.attr.colorOnBackground))

    snackbar.show()
}

private fun applySnackbarStyle(snackbar: Snackbar, colorValue: Int, translate: Boolean) {
    // Offsetting needs an Activity to look up bottomBar; other contexts skip straight to the
    // styling below.
    if (snackbar.context is Activity) {
        val activity = snackbar.context as Activity

        val bottomBar = activity.findViewById<View>(R.id.bottomBar)
        // With translate true and no bottomBar in the layout, translationY keeps its current
        // value.
        if (translate) {
            // Lift the snackbar above the bottom bar when it is shown
            if (bottomBar != null) {
                if (bottomBar.visibility == View.VISIBLE) {
                    snackbar.view.translationY = activity.resources.getDimension(R.dimen.snackbar_margin_with_bottom_bar)
                } else {
                    snackbar.view.translationY = activity.resources.getDimension(R.dimen.snackbar_margin)
                }
            }
        } else {
            // A fixed 16 pixels, not a dimension resource, so this offset does not scale with
            // screen density.
            snackbar.view.translationY = 16f
        }
    }

    val resources = snackbar.context.resources
    // Truncated to whole pixels; the same radius is used by every shadow layer and by the colored
    // top layer.
    val radius = resources.getDimension(R.dimen.snackbar_corner_radius).toInt()

    snackbar.setTextMaxLines(5)

    // Without an outline the view casts no system elevation shadow, leaving only the drawn shadow
    // layers.
    snackbar.view.outlineProvider = null

    // Three shadow layers under the rounded background
    snackbar.view.background = LayerDrawable(
        arrayOf(
            RectShadowDrawable(
                radius,
                ShadowParams(
                    0f,
                    resources.getDimension(R.dimen.three_point_shadow_1_yOffset),
                    resources.getDimension(R.dimen.three_point_shadow_1_blurRadius),
                    Color.BLACK,
                    0.20f
                )
            ),
            RectShadowDrawable(
                radius,
                ShadowParams(
                    0f,
                    resources.getDimension(R.dimen.three_point_shadow_2_yOffset),
                    resources.getDimension(R.dimen.three_point_shadow_2_blurRadius),
                    Color.BLACK,
                    0.12f
                )
            ),
            RectShadowDrawable(
                radius,
                ShadowParams(
                    0f,
                    resources.getDimension(R.dimen.three_point_shadow_3_yOffset),
                    resources.getDimension(R.dimen.three_point_shadow_3_blurRadius),
                    Color.BLACK,
                    0.14f
                )
            ),
            DrawableFactory.create(colorValue, radius),
        ),
    )
}

fun Fragment.toggleOrientation() {
    // Does nothing while the fragment is detached from its activity.
    activity?.apply {
        // Reads the current orientation and requests the other one; any non-portrait value,
        // including undefined, leads to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }
}

/**
 * Shows a two-button dialog and returns it so the caller can dismiss it later. A blank yesText or
 * noText hides that button, so an empty noText gives a single-button dialog. Either button runs
 * its callback before dismissing, and a cancel by outside touch or back is treated like the
 * dismiss button.
 */
fun Fragment.showConfirmDialog(
    title: CharSequence,
    message: CharSequence,
    yesText: CharSequence,
    noText: CharSequence,
    onConfirmClick: (Dialog) -> Unit = {},
    onDismissClick: (Dialog) -> Unit = {}
): Dialog {
    val builder = AlertDialog.Builder(requireContext(), R.style.Brilaro_Base_Dialog)
    val dialog = builder.create()
    val contentView = layoutInflater.inflate(R.layout.fragment_dialog_message, null)
    val titleView = contentView.findViewById<MaterialTextView>(R.id.title)
    val description = contentView.findViewById<MaterialTextView>(R.id.description)
    val buttonConfirm = contentView.findViewById<MaterialButton>(R.id.buttonConfirm)
    val buttonDismiss = contentView.findViewById<MaterialButton>(R.id.buttonDismiss)

    titleView.text = title
    description.text = message
    // Makes links in the message clickable; the transparent highlight avoids a colored box on the
    // pressed link.
    description.movementMethod = LinkMovementMethod.getInstance()
    description.highlightColor = Color.TRANSPARENT
    buttonConfirm.isVisible = yesText.isNotBlank()
    buttonDismiss.isVisible = noText.isNotBlank()

    buttonConfirm.text = yesText
    buttonDismiss.text = noText

    dialog.setView(contentView)

    buttonDismiss.setOnClickListener {
        onDismissClick(dialog)
        dialog.dismiss()
    }
    buttonConfirm.setOnClickListener {
        onConfirmClick(dialog)
        dialog.dismiss()
    }

    dialog.setCanceledOnTouchOutside(true)
    dialog.setOnCancelListener {
        onDismissClick(dialog)
        dialog.dismiss()
    }

    // show() runs before returning, so the returned dialog is already visible.
    dialog.show()
    return dialog
}

/**
 * Unlike showConfirmDialog, the confirm button does not dismiss the dialog: onConfirmClick gets
 * the dialog as receiver and must close it itself. The dismiss button only closes the dialog,
 * button labels are not set here and come from the layout, and outside touches do not cancel it.
 */
fun Fragment.showMessageDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    onConfirmClick: Dialog.() -> Unit
) {
    val builder = AlertDialog.Builder(requireContext(), R.style.Brilaro_Base_Dialog)
    val dialog = builder.create()
    val contentView = layoutInflater.inflate(R.layout.fragment_dialog_message, null)
    val title = contentView.findViewById<MaterialTextView>(R.id.title)
    val description = contentView.findViewById<MaterialTextView>(R.id.description)
    val buttonDismiss = contentView.findViewById<MaterialButton>(R.id.buttonDismiss)
    val buttonConfirm = contentView.findViewById<MaterialButton>(R.id.buttonConfirm)

    title.text = getString(titleRes)
    description.text = getString(messageRes)

    dialog.setView(contentView)

    buttonDismiss.setOnClickListener { dialog.dismiss() }
    buttonConfirm.setOnClickListener { onConfirmClick.invoke(dialog) }

    dialog.setCanceledOnTouchOutside(false)

    dialog.show()
}

fun Activity.showActivitySnackbar(message: String?) {
    // A null message falls back to the generic error string.
    val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), message
        ?: getString(R.string.error_generic), Snackbar.LENGTH_LONG)

    // Uses colorOnError as the background, unlike the primary-colored showSnackbar, with a long
    // duration.
    applySnackbarStyle(snackbar, themeColor(this, R.attr.colorOnError), true)

    snackbar.setTextColor(themeColor(this, com.google.android.material.R.attr.colorOnBackground))
    snackbar.setActionTextColor(themeColor(this, com.google.android.material.R.attr.colorOnBackground))

    snackbar.show()
}

fun Fragment.showFragmentSnackbarRes(@StringRes msg: Int) {
    // Built from the fragment's view; nothing is shown when the view is null, e.g. before
    // onCreateView or after onDestroyView.
    view?.let {
        val snackbar = Snackbar.make(
            it,
            msg,
            Snackbar.LENGTH_LONG
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.colorOnError), true)

        snackbar.setTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.setActionTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.show()
    }
}

/**
 * Same as showFragmentSnackbarRes but takes text; null falls back to the generic error string.
 */
fun Fragment.showFragmentSnackbar(msg: String?) {
    view?.let {
        val text = msg ?: getString(R.string.error_generic)
        val snackbar = Snackbar.make(
            it,
            text,
            Snackbar.LENGTH_LONG
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.colorOnError), true)

        snackbar.setTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.setActionTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.show()
    }
}

fun BottomSheetDialog.showBottomSheetSnackbar(message: String) {
    // Built from the dialog window's root view so the snackbar appears over the bottom sheet;
    // nothing is shown if the dialog has no window.
    window?.decorView?.rootView?.let { root ->
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).apply {
            applySnackbarStyle(this, themeColor(this.context, R.attr.colorOnError), true)
            setTextColor(themeColor(this.context, com.google.android.material.R.attr.colorOnBackground))
            setActionTextColor(themeColor(this.context, com.google.android.material.R.attr.colorOnBackground))
            show()
        }
    }
}

/**
 * Error variant with a colorError background and errorSnackbarText text; a null or omitted msg
 * shows the generic error string.
 */
fun Fragment.showErrorSnackbar(msg: String? = null) {
    view?.let {
        val text = msg ?: getString(R.string.error_generic)
        val snackbar = Snackbar.make(
            it,
            text,
            Snackbar.LENGTH_LONG
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.colorError), true)

        snackbar.setTextColor(themeColor(requireContext(), R.attr.errorSnackbarText))
        snackbar.setActionTextColor(themeColor(requireContext(), R.attr.errorSnackbarText))
        snackbar.show()
    }
}

/**
 * The duration is a custom 1000 milliseconds rather than a LENGTH constant. With translate false
 * the snackbar is shifted by the fixed 16 pixels instead of the bottom-bar-aware offset.
 */
fun Fragment.showLongSnackbar(@StringRes messageRes: Int, translate: Boolean = true) {
    view?.let {
        val snackbar = Snackbar.make(
            it,
            messageRes,
            1000
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.colorOnPrimary), translate)

        snackbar.setTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.setActionTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.show()
    }
}

/**
 * Shows the error_network string on an errorContainer background; it takes no message.
 */
fun Fragment.showGenericErrorSnackbar() {
    view?.let {
        val snackbar = Snackbar.make(
            it,
            getString(R.string.error_network),
            Snackbar.LENGTH_LONG
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.errorContainer), true)
        snackbar.setTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.setActionTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.show()
    }
}

/**
 * Same as showFragmentSnackbarRes except the background uses colorOnPrimary instead of
 * colorOnError.
 */
fun Fragment.showFragmentSnackbarResAlt(@StringRes msg: Int) {
    view?.let {
        val snackbar = Snackbar.make(
            it,
            msg,
            Snackbar.LENGTH_LONG
        )
        applySnackbarStyle(snackbar, themeColor(requireContext(), R.attr.colorOnPrimary), true)
        snackbar.setTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.setActionTextColor(themeColor(requireContext(), com.google.android.material.R.attr.colorOnBackground))
        snackbar.show()
    }
}

/**
 * Delegates with no message, so it shows the generic error text in the error style.
 */
fun Fragment.showRetrySnackbar() {
    showErrorSnackbar()
}
