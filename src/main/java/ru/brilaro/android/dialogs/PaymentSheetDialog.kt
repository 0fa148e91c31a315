/*
 * Builds and shows a bottom sheet with a post author's avatar, name and approval badge. Tapping
 * the sheet's root opens payment for the given layout and invoice. createPaymentSheet fills the
 * views from the Post and sends taps to onPayClicked. onPayClicked sends a navigation event,
 * starts PaymentActivity and dismisses the sheet. The shown dialog is also returned to the caller.
 */
package ru.brilaro.android.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendNavigateToPaymentEvent
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.payment.PaymentActivity
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.AppUtils

object PaymentSheetDialog {

    fun createPaymentSheet(
        parent: ViewGroup,
        post: Post,
        layoutId: String,
        invoiceId: String,
    ): Dialog {
        val context = parent.context
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent, so the sheet can hold it.
        val dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.fragment_payment_dialog, parent, false)

        val sheetDialog = BottomSheetDialog(context)
        sheetDialog.setContentView(dialogView)
        sheetDialog.setCancelable(true)

        // Opens the sheet fully instead of at its peek height.
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val dialogRoot: LinearLayout = dialogView.findViewById(R.id.dialogRoot)
        val avatar: ImageView = dialogView.findViewById(R.id.avatar)
        val userName: TextView = dialogView.findViewById(R.id.userName)
        val avatarBadge: AppCompatImageView = dialogView.findViewById(R.id.iconBadge)
        // GONE rather than INVISIBLE, so an author who is not approved takes up no space for the
        // badge.
        avatarBadge.visibility = if (post.isAuthorApproved()) View.VISIBLE else View.GONE
        userName.text = post.getUserName()
        MediaUtils.load(
            ImageRequest.create(avatar, post.getUserAvatarUrl())
                .circleCrop()
                .placeholderRes(R.drawable.default_avatar_56)
                .build()
        )

        // The whole root is the pay target, so any tap inside it that no child handles starts
        // payment.
        dialogRoot.setOnClickListener { view ->
            onPayClicked(context, post, layoutId, invoiceId, sheetDialog, view)
        }

        sheetDialog.create()
        sheetDialog.show()

        return sheetDialog
    }

    private fun onPayClicked(
        context: Context, post: Post, layoutId: String,
        invoice: String, bottomSheetDialog: BottomSheetDialog, view: View,
    ) {
        // The event is sent before navigating, and the sheet is dismissed only after the activity
        // start is requested.
        sendNavigateToPaymentEvent(context, AppUtils.getUserId(), post)
        PaymentActivity.start(context, layoutId, invoice)
        bottomSheetDialog.dismiss()
    }

}
