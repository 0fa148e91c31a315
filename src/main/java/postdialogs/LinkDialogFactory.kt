package postdialogs

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import ru.brilaro.android.databinding.DialogAddLinkBinding

/**
 * The post editor's "add video link" dialog: a link field with OK and Cancel.
 */
object LinkDialogFactory {

    /**
     * Every edit of the field is reported through onLinkChanged; the buttons only report the
     * click, so the caller dismisses the dialog.
     */
    fun createLinkDialog(
        parent: ViewGroup,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onLinkChanged: (String) -> Unit,
    ): Dialog {
        val binding = DialogAddLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding) {
            etLink.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onLinkChanged(s?.toString().orEmpty())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
            btnOk.setOnClickListener { onConfirm() }
            btnCancel.setOnClickListener { onCancel() }
        }
        return AlertDialog.Builder(parent.context)
            .setView(binding.root)
            .create()
    }
}
