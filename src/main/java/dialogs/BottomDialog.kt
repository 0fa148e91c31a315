package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.brilaro.android.R
import ru.brilaro.android.databinding.DialogBottomBinding

/**
 * A bottom sheet with a title, a message and two buttons (layout dialog_bottom). A button closes the
 * sheet after its action unless auto-dismiss is off; then the sheet shows its progress and waits
 * for the caller to dismiss it.
 */
class BottomDialog(context: Context) : BottomSheetDialog(context) {

    enum class ButtonStyle { NORMAL, RED }

    private val binding = DialogBottomBinding.inflate(LayoutInflater.from(context))
    private var autoDismiss = true

    init {
        setContentView(binding.root)
        binding.vProgress.hide()
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setMessage(message: CharSequence) {
        binding.tvMessage.text = message
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setPositiveButton(text: CharSequence, style: ButtonStyle = ButtonStyle.NORMAL, onClick: () -> Unit) {
        binding.btnPositive.text = text
        if (style == ButtonStyle.RED) {
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.red))
        }
        binding.btnPositive.setOnClickListener { onButtonClick(onClick) }
    }

    fun setNegativeButton(text: CharSequence, onClick: () -> Unit) {
        binding.btnNegative.text = text
        binding.btnNegative.setOnClickListener { onButtonClick(onClick) }
    }

    private fun onButtonClick(onClick: () -> Unit) {
        onClick()
        if (autoDismiss) dismiss() else binding.vProgress.show()
    }
}
