/*
 * Builds and shows a modal picker that lists itemsList through ProfileSettingCommonAdapter and
 * commits the choice only on save. Taps in the list just update a local position through the
 * adapter callback. The save button passes that value to onItemSelected and closes the dialog.
 * Cancel closes it without a callback, so the caller's currentPosition stays in effect.
 */
package ru.brilaro.android.feature.settings_profile.view.common_dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ProfileSettingsCommonDialogBinding

object ProfileSettingCommonDialog {
    fun showCommonDialog(
        title: String,
        currentPosition: Int,
        context: Context,
        layoutInflater: LayoutInflater,
        itemsList: List<CommonDialogItem>,
        onItemSelected: (position: Int) -> Unit
    ) {
        // Position picked in the list, reported only when the user saves
        var selectedItemPositon: Int
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.MyAlertDialogTheme)
        val binding = ProfileSettingsCommonDialogBinding.inflate(layoutInflater)

        selectedItemPositon = currentPosition
        val adapter = ProfileSettingCommonAdapter(currentPosition) { position ->
            selectedItemPositon = position
        }
        adapter.submitList(itemsList)

        builder.setView(binding.root)
        binding.apply {
            this.title.text = title
            itemsRv.adapter = adapter
        }

        // Declared before the listeners so they can close the dialog; it is only read on a click,
        // which cannot happen until create and show below have run.
        var dialog: AlertDialog? = null
        binding.saveButton.setOnClickListener{
            selectedItemPositon.let {position->
                onItemSelected(position)
            }
            dialog?.dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }
        dialog = builder.create()
        dialog.show()
    }

}
