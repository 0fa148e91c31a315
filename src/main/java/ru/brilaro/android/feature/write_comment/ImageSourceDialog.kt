/*
 * Builds a bottom sheet offering camera or gallery as the image source and reports the tapped
 * choice through a callback.
 */
package ru.brilaro.android.feature.write_comment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.brilaro.android.databinding.DialogImageSourceBinding
import ru.brilaro.android.feature.write_comment.presentation.ImageSource

object ImageSourceDialog {

    fun create(parent: ViewGroup, onSourceSelected: (ImageSource) -> Unit): Dialog {
        // Parent supplies only the context and layout params; the root is not attached to it but
        // handed to the bottom sheet.
        val binding = DialogImageSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Tapping an option does not dismiss the sheet; the caller's callback has to do that.
        binding.sourceCamera.setOnClickListener { onSourceSelected(ImageSource.Camera) }
        binding.sourceGallery.setOnClickListener { onSourceSelected(ImageSource.Gallery) }

        return BottomSheetDialog(parent.context)
            .apply {
                setContentView(binding.root)
                create()
            }
    }
}
