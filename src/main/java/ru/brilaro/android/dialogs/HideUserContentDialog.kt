/*
 * Shows a confirmation dialog that can add one user to the blocked list. The caller sets the
 * can-block flag, the user name and the user id through show(), and onSaveInstanceState and
 * onCreate carry them across recreation. The OK button blocks the user only when the checkbox is
 * ticked and neither guard stops it: the ads/can-block warning or the profile-restoring login
 * prompt. The checkbox is visible only when Settings has no user and blocking is allowed.
 */
package ru.brilaro.android.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.briletec.utils.DialogUtils
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.blocked_users.BlockedUsersRepository
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.AppUtils

class HideUserContentDialog : DialogFragment() {

    /**
     * These defaults hold until show() assigns real values; -1 means no user id was given.
     */
    private var isCanBlock: Boolean = true
    private var userName: String = ""
    private var userId: Int = -1
    private lateinit var btnOk: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment has saved state, so a fresh instance keeps the values that
        // show() assigned.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("id", -1)
            isCanBlock = savedInstanceState.getBoolean("KEY_IS_CAN_BLOCK")
            userName = savedInstanceState.getString("userName", "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), AppUtils.resolveAttrResourceId(activity, R.attr.styleRoundedDialog))
        dialog.setContentView(R.layout.dialog_hide_user)

        val cbDontShow = dialog.findViewById<AppCompatCheckBox>(R.id.cbDontShow)
        btnOk = dialog.findViewById(R.id.btnClose)

        btnOk.setOnClickListener {
            // With the checkbox unticked, the click only dismisses the dialog.
            if (cbDontShow.isChecked) {
                // If ads are still on and blocking is not allowed, the dialog warns with the
                // user's name and closes without blocking.
                if (!Settings.getInstance().isAdsDisabled && !isCanBlock) {
                    ViewUtils.showMessage(activity, getString(R.string.warning_hide_user, userName))
                    dismiss()
                    return@setOnClickListener
                }

                if (AppUtils.isProfileRestoring()) {
                    val activity = context
                    // The login prompt needs a FragmentActivity; with any other context this check
                    // is skipped and blocking goes ahead.
                    if (activity is FragmentActivity) {
                        ViewUtils.showLoginRequired(activity)
                        dismiss()
                        return@setOnClickListener
                    }
                }

                BlockedUsersRepository.blockUser(userId)
                ViewUtils.showMessageRes(context as Activity, R.string.user_blocked)
            }
            dismiss()
        }

        // A hidden checkbox can never be ticked, so in that case OK never blocks.
        if (Settings.getInstance().user == null && isCanBlock) {
            cbDontShow.visibility = View.VISIBLE
        } else {
            cbDontShow.visibility = View.GONE
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("id", userId)
        outState.putBoolean("KEY_IS_CAN_BLOCK", isCanBlock)
        outState.putString("userName", userName)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, isCanBlock: Boolean, userId: Int, userName: String) {
            // The values are set as fields, not arguments, so they survive recreation only through
            // onSaveInstanceState.
            val dialog = HideUserContentDialog()
            dialog.isCanBlock = isCanBlock
            dialog.userName = userName
            dialog.userId = userId
            DialogUtils.show(context, dialog)
        }
    }
}
