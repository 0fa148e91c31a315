/*
 * Shows a non-cancelable dialog with an inflated info layout and calls onClose when the user
 * closes it. Tapping the close icon dismisses the dialog and calls onClose, and a touch outside
 * calls it through the cancel listener.
 */
package ru.brilaro.android.dialogs

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import ru.brilaro.android.R

object ClosableInfoDialog {

    fun showClosableInfo(context: Context, onClose: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        val dialogView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_closable_info, null)
        val iconClose: AppCompatImageView = dialogView.findViewById(R.id.iconClose)
        // The click listener captures this before it is assigned, and create() assigns it before
        // show(), so no tap can reach it unset.
        lateinit var dialog: AlertDialog
        iconClose.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        builder.setCancelable(false)
        builder.setView(dialogView)
        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener {
            onClose.invoke()
        }
        dialog.show()
    }

}
