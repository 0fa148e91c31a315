/*
 * A chainable alert dialog fragment. Setters store titles, messages, button texts (as string
 * resource ids or char sequences), the "has listener" flags and options in the arguments bundle,
 * while the listener objects are held only in fields. onCreateDialog reads that bundle to build a
 * themed Dialog from R.layout.alert_dialog, falling back to the app name, OK or cancel when a text
 * is empty, and shows the neutral and negative buttons only when their listener was set. All
 * setters must run before show(), which hands the fragment to DialogUtils with or without the
 * stored tag.
 */
package com.briletec.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.briletec.utils.DialogUtils
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ViewUtils
import ru.brilaro.android.utils.AppUtils

class AlertFragment : DialogFragment() {

    /**
     * Listeners live only in these fields, not in the bundle, so a recreated instance loses them
     * unless the instance is retained.
     */
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var neutralListener: DialogInterface.OnClickListener? = null
    /**
     * Set to true when a listener-backed button or the back key is pressed.
     */
    private var resultSent = false
    private lateinit var tvDialogTitle: TextView
    private lateinit var tvDialogMessage: TextView
    private lateinit var btnDialogPositive: TextView
    private lateinit var btnDialogNegative: TextView
    private lateinit var btnDialogNeutral: TextView

    companion object {

        private const val KEY_POSITIVE_TEXT = "KEY_POSITIVE_TEXT"
        private const val KEY_NEGATIVE_TEXT = "KEY_NEGATIVE_TEXT"
        private const val KEY_NEUTRAL_TEXT = "KEY_NEUTRAL_TEXT"
        private const val KEY_POSITIVE_LISTENER = "KEY_POSITIVE_LISTENER"
        private const val KEY_NEGATIVE_LISTENER = "KEY_NEGATIVE_LISTENER"
        private const val KEY_NEUTRAL_LISTENER = "KEY_NEUTRAL_LISTENER"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_IS_SAVE_STATE = "KEY_IS_SAVE_STATE"
        private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "KEY_CANCELED_ON_TOUCH_OUTSIDE"
        private const val KEY_TAG = "KEY_TAG"

        @JvmStatic
        fun create(): AlertFragment {
            return AlertFragment()
        }
    }

    init {
        // Every instance starts with an empty bundle, so the setters can write through
        // requireArguments() right after create().
        arguments = Bundle()
    }

    /**
     * A stored Int is treated as a string resource id and resolved with getText, while anything
     * else is read as a CharSequence; a missing key yields null. A stored Int of -1 is not
     * resolved, and getCharSequence then finds no char sequence and returns null.
     */
    private fun getArgument(key: String): CharSequence? {
        var id = -1
        val idObject: Any? = requireArguments().get(key)
        if (idObject is Int) {
            id = idObject
        }
        return if (id == -1) {
            requireArguments().getCharSequence(key)
        } else {
            getText(id)
        }
    }

    /**
     * These flags are set to true by the listener setters even when a null listener is passed.
     */
    private fun hasNegativeListener(): Boolean {
        return requireArguments().getBoolean(KEY_NEGATIVE_LISTENER, false)
    }

    private fun hasNeutralListener(): Boolean {
        return requireArguments().getBoolean(KEY_NEUTRAL_LISTENER, false)
    }

    private fun hasPositiveListener(): Boolean {
        return requireArguments().getBoolean(KEY_POSITIVE_LISTENER, false)
    }

    private fun isSaveState(): Boolean {
        return requireArguments().getBoolean(KEY_IS_SAVE_STATE, false)
    }

    /**
     * Defaults to false, so tapping outside does not cancel; the back-key handler also uses this
     * flag to decide whether to dismiss.
     */
    fun canceledOnTouchOutside(): Boolean {
        return requireArguments().getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps this same object, and with it the listener fields, across configuration
        // changes.
        if (isSaveState()) {
            retainInstance = true
        }
        // A recreated, non-retained instance still has its listener flags but no listeners, so it is
        // closed instead of showing buttons that would do nothing.
        if (savedInstanceState != null && !isSaveState() && (hasPositiveListener() || hasNegativeListener() || hasNeutralListener())) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(requireContext(), AppUtils.resolveAttrResourceId(context, R.attr.dialogThemeDefault))
        val layoutInflater = LayoutInflater.from(requireContext())
        alertDialog.setContentView(layoutInflater.inflate(R.layout.alert_dialog, null))
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        // This is null when the fragment is detached; otherwise the dialog is 64dp narrower than
        // the screen, e.g. 1080 - 192 = 888 px at density 3.
        val screenWidth: Int? = context?.resources?.displayMetrics?.widthPixels
        if (screenWidth != null) {
            alertDialog.window?.setLayout(screenWidth - com.briletec.utils.ViewUtils.dpToPx(context, 64f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        tvDialogTitle = alertDialog.findViewById(R.id.dialog_title)
        tvDialogMessage = alertDialog.findViewById(R.id.dialog_message)
        btnDialogPositive = alertDialog.findViewById(R.id.dialog_positive)
        btnDialogNegative = alertDialog.findViewById(R.id.dialog_negative)
        btnDialogNeutral = alertDialog.findViewById(R.id.dialog_neutral)
        // An absent or empty title falls back to the app name; getArgument is evaluated twice
        // here.
        tvDialogTitle.text = if (TextUtils.isEmpty(getArgument(KEY_TITLE))) getString(R.string.app_name) else getArgument(KEY_TITLE)
        // Makes links in the message clickable.
        tvDialogMessage.movementMethod = LinkMovementMethod.getInstance()
        tvDialogMessage.text = getArgument(KEY_MESSAGE)
        ViewUtils.removeUnderlineFromUrlSpans(tvDialogMessage)
        val text: CharSequence = if (TextUtils.isEmpty(getArgument(KEY_POSITIVE_TEXT))) getString(android.R.string.ok) else getArgument(KEY_POSITIVE_TEXT)!!
        btnDialogPositive.text = text
        // With the flag set, the click only calls the listener and does not dismiss the dialog, so
        // dismissing is left to the listener. Without the flag, the dialog is simply dismissed.
        btnDialogPositive.setOnClickListener {
            if (hasPositiveListener()) {
                resultSent = true
                positiveListener?.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE)
            } else {
                dismiss()
            }
        }
        // The neutral button is hidden unless a neutral listener was set, and its text falls back
        // to the platform's cancel string.
        btnDialogNeutral.visibility = if (hasNeutralListener()) View.VISIBLE else View.GONE
        if (hasNeutralListener()) {
            val textNeutral: CharSequence = if (TextUtils.isEmpty(getArgument(KEY_NEUTRAL_TEXT))) getString(android.R.string.cancel) else getArgument(KEY_NEUTRAL_TEXT)!!
            btnDialogNeutral.text = textNeutral
            btnDialogNeutral.setOnClickListener {
                resultSent = true
                neutralListener?.onClick(alertDialog, DialogInterface.BUTTON_NEUTRAL)
            }
        }
        // Mirrors the neutral button: the negative button is shown only when the flag is set, and
        // its default text is also cancel.
        btnDialogNegative.visibility = if (hasNegativeListener()) View.VISIBLE else View.GONE
        if (hasNegativeListener()) {
            val textNegative: CharSequence = if (TextUtils.isEmpty(getArgument(KEY_NEGATIVE_TEXT))) getString(android.R.string.cancel) else getArgument(KEY_NEGATIVE_TEXT)!!
            btnDialogNegative.text = textNegative
            btnDialogNegative.setOnClickListener {
                resultSent = true
                negativeListener?.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
        // Returning false leaves the key event to the dialog's own handling; the explicit dismiss
        // happens only when canceledOnTouchOutside is true.
        alertDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                resultSent = true
                if (canceledOnTouchOutside())
                    alertDialog.dismiss()
            }
            false
        }
        return alertDialog
    }

    override fun onDestroyView() {
        // A retained dialog must not be dismissed when its view is destroyed
        if (isSaveState() && retainInstance && dialog != null) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * Each setter writes into the arguments bundle and returns this for chaining, so settings
     * survive recreation while listeners do not.
     */
    fun setCanceledOnTouchOutside(isCancel: Boolean): AlertFragment {
        requireArguments().putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, isCancel)
        return this
    }

    /**
     * The Int and CharSequence overloads share one key, so whichever is called last wins.
     */
    fun setMessage(@StringRes messageRes: Int): AlertFragment {
        requireArguments().putInt(KEY_MESSAGE, messageRes)
        return this
    }

    fun setMessage(message: CharSequence?): AlertFragment {
        requireArguments().putCharSequence(KEY_MESSAGE, message)
        return this
    }

    /**
     * The flag alone controls visibility in onCreateDialog, so a null listener still shows a
     * negative button.
     */
    fun setNegativeListener(onClickListener: DialogInterface.OnClickListener?): AlertFragment {
        this.negativeListener = onClickListener
        requireArguments().putBoolean(KEY_NEGATIVE_LISTENER, true)
        return this
    }

    fun setNegativeText(@StringRes textRes: Int): AlertFragment {
        requireArguments().putInt(KEY_NEGATIVE_TEXT, textRes)
        return this
    }

    fun setNegativeText(text: CharSequence?): AlertFragment {
        requireArguments().putCharSequence(KEY_NEGATIVE_TEXT, text)
        return this
    }

    fun setNeutralListener(onClickListener: DialogInterface.OnClickListener?): AlertFragment {
        this.neutralListener = onClickListener
        requireArguments().putBoolean(KEY_NEUTRAL_LISTENER, true)
        return this
    }

    fun setNeutralText(@StringRes textRes: Int): AlertFragment {
        requireArguments().putInt(KEY_NEUTRAL_TEXT, textRes)
        return this
    }

    fun setNeutralText(text: CharSequence?): AlertFragment {
        requireArguments().putCharSequence(KEY_NEUTRAL_TEXT, text)
        return this
    }

    fun setPositiveListener(onClickListener: DialogInterface.OnClickListener?): AlertFragment {
        this.positiveListener = onClickListener
        requireArguments().putBoolean(KEY_POSITIVE_LISTENER, true)
        return this
    }

    fun setPositiveText(@StringRes textRes: Int): AlertFragment {
        requireArguments().putInt(KEY_POSITIVE_TEXT, textRes)
        return this
    }

    fun setPositiveText(text: CharSequence?): AlertFragment {
        requireArguments().putCharSequence(KEY_POSITIVE_TEXT, text)
        return this
    }

    fun setSaveState(isSave: Boolean): AlertFragment {
        requireArguments().putBoolean(KEY_IS_SAVE_STATE, isSave)
        return this
    }

    /**
     * The tag is stored in the bundle and only read by show.
     */
    fun setTag(tag: String?): AlertFragment {
        requireArguments().putCharSequence(KEY_TAG, tag)
        return this
    }

    fun setTitle(@StringRes titleRes: Int): AlertFragment {
        requireArguments().putInt(KEY_TITLE, titleRes)
        return this
    }

    fun setTitle(title: CharSequence?): AlertFragment {
        requireArguments().putCharSequence(KEY_TITLE, title)
        return this
    }

    /**
     * An absent or empty tag uses DialogUtils.show; otherwise the tag's text is passed to
     * showWithTag.
     */
    fun show(activity: Activity?) {
        val tag = getArgument(KEY_TAG)
        if (TextUtils.isEmpty(tag)) {
            DialogUtils.show(activity, this)
        } else {
            DialogUtils.showWithTag(activity, this, tag.toString())
        }
    }
}
