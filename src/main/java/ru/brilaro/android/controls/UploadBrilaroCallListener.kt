/*
 * Handles the results of a comment photo upload and shows them on the matching attached image in
 * the writer view's photos adapter. Each callback finds the image by the request tag, read as a
 * String, among the adapter's not-yet-loaded items. Progress updates the model and any visible
 * row. Success stores the temporary file name and URL. An error marks the row, shows a message
 * after 600 ms and removes the image after 2500 ms.
 */
package ru.brilaro.android.controls

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.AttachedPhotoHolder
import ru.brilaro.android.model.AttachedImage
import ru.brilaro.android.model.upload.CommentUploadResult
import ru.brilaro.android.server.BrilaroCallListener

internal class UploadBrilaroCallListener(
    private val writerView: WriterView,
    context: Context
) : BrilaroCallListener(context as FragmentActivity, false) {

    /**
     * Overridden with no body; the error message is shown from onError after a delay instead.
     */
    override fun showError(request: ApiRequest, result: ApiResult) {}

    override fun onError(request: ApiRequest, result: ApiResult) {
        super.onError(request, result)
        val photosAdapter = writerView.photosAdapter

        val index = photosAdapter.indexNotLoadedItem(request.tag as String)
        // A negative index means no pending item has this tag, so nothing is marked or scheduled.
        if (index < 0) {
            return
        }
        val image: AttachedImage? = photosAdapter.getItem(index) as AttachedImage?
        image?.error = true
        photosAdapter.notifyItemChanged(index)

        Handler(Looper.getMainLooper()).postDelayed(
            {
                val error = result.error
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ViewUtils.showMessage(context as Activity, error.message)
                } else {
                    // Code 100 uses the result's own string resource, and any other code falls
                    // back to the generic unknown-error text.
                    ViewUtils.showMessageRes(context as Activity,
                        if (result.code == 100)
                            result.errorStringRes else R.string.message_error_unknown)
                }
            }, 600)
        Handler(Looper.getMainLooper()).postDelayed({
            val adapter = writerView.photosAdapter
            // The image may have been removed during the wait, and its position may have shifted,
            // so it is looked up again instead of reusing index.
            if (adapter.items.contains(image)) {
                adapter.removeItem(adapter.indexAt(image))
                writerView.updatePhotosState()
            }
        }, 2500)
    }

    override fun onSuccess(request: ApiRequest, result: ApiResult) {
        super.onSuccess(request, result)
        val uploadResult: CommentUploadResult = result.getData(CommentUploadResult::class.java)
        val adapter = writerView.photosAdapter
        val index = adapter.indexNotLoadedItem(request.tag as String)
        val imageId: String? = uploadResult.tmpFileName
        val imageUrl: String? = uploadResult.tmpFileUrl

        val image: AttachedImage? = adapter.getItem(index) as AttachedImage?
        if (index >= 0) {
            image?.name = imageId
            image?.url = imageUrl
            adapter.notifyItemChanged(index)
        }
        writerView.draftChangeListener?.onDraftCleared()
    }

    override fun onUploadProgress(request: ApiRequest, progress: Float) {
        super.onUploadProgress(request, progress)

        val photosAdapter = writerView.photosAdapter
        val index = photosAdapter.indexNotLoadedItem(request.tag as String)
        if (index >= 0) {
            val attachedImage = photosAdapter.getItem(index) as AttachedImage?
            attachedImage?.progress = progress

            // Only update progress of a visible view holder
            val layoutManager = writerView.layoutManager
            // An off-screen row has no view, so only the model keeps the new progress.
            val view = layoutManager.findViewByPosition(index) ?: return
            val holder = writerView.binding.rvPhotos.getChildViewHolder(view)
            if (holder is AttachedPhotoHolder) {
                holder.updateProgress()
            }
        }
    }
}
