/*
 * Handles actions from attached-photo holders. A touch starts a drag through the writer view's
 * touch helper, and a close removes the photo from the adapter and refreshes the photo state.
 */
package ru.brilaro.android.controls

import ru.brilaro.android.adapters.holders.AttachedPhotoHolder
import ru.brilaro.android.model.AttachedImage

internal class PhotoActionListener(private val view: WriterView) : AttachedPhotoHolder.ActionListener {

    override fun onPhotoTouched(holder: AttachedPhotoHolder) = view.touchHelper?.startDrag(holder) ?: Unit

    override fun onPhotoClosed(holder: AttachedPhotoHolder) {
        val position = holder.bindingAdapterPosition
        when {
            // A valid position (zero or more) is used directly.
            position >= 0 -> view.photosAdapter.removeItem(holder.bindingAdapterPosition)
            else -> {
                // Holder is detached: find its image by file name instead
                for (i in view.photosAdapter.items.indices) {
                    val item = view.photosAdapter.getItem(i) as AttachedImage?
                    if (item != null) {
                        val holderItem = holder.item
                        // Only the first image with the same file name is removed. If the holder
                        // has no item or nothing matches, the adapter stays unchanged.
                        if (holderItem != null && item.fileName == holderItem.fileName) {
                            view.photosAdapter.removeItem(i)
                            break
                        }
                    }
                }
            }
        }
        // This runs on every path, even when nothing was removed.
        view.updatePhotosState()
    }
}
