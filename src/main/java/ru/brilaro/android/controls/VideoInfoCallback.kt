/*
 * Applies a video-info API response on the UI thread through the view's activity. It strips the
 * video URL from the writer's HTML, re-renders the text with spans and moves the cursor to the
 * end. A non-blank thumbnail is attached as an image and reported to the draft listener. Failures
 * are ignored.
 */
package ru.brilaro.android.controls

import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import android.app.Activity
import android.text.Spannable
import ru.brilaro.android.R
import ru.brilaro.android.data.video.api.VideoInfoGetJsonResponse
import ru.brilaro.android.databinding.ViewWriterBinding
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.AttachedImage
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.SpanTextHelper
import java.io.IOException

internal class VideoInfoCallback(private val view: WriterView) : ApiResponseCallback {
    override fun onResponse(response: ApiResponse?) {
        // Without a context there is no activity to post to, so the response is dropped. The
        // context must be an Activity.
        if (view.context == null)
            return
        (view.context as Activity).runOnUiThread { showVideoInfo(response, view) }
    }

    override fun onFailure(ex: IOException) = Unit

    companion object {
        // Drops the video link from the text and attaches the video's thumbnail
        private fun showVideoInfo(response: ApiResponse?, view: WriterView) {
            if (response == null)
                return
            val jsonResponse = response.data as VideoInfoGetJsonResponse? ?: return
            val result = jsonResponse.result ?: return
            val binding: ViewWriterBinding = view.binding
            val info = result.toDomain()
            // Every occurrence of the URL is removed; for example, "see <url>" becomes "see ".
            val html = view.html.replace(info.url, "")
            val editText = binding.etText
            val spanText = HtmlRenderer.render(view.context, html, false, R.style.HtmlSpanStyle, AppUtils.resolveAttrResourceId(view.context, R.attr.colorTextHighlighted), HtmlRenderer.HtmlMode.COMMENT, null) as Spannable
            SpanTextHelper.applySpans(editText, spanText)
            editText.setSelection(editText.text.length)
            // A blank thumbnail skips both the attachment and the draft-changed notice, but the
            // URL is still stripped.
            if (!info.thumb.isBlank()) {
                val attached = AttachedImage(info.url, info.thumb, info.thumb, false)
                val adapter = view.photosAdapter
                // Relies on AttachedImage equality to avoid a duplicate. The photo state update
                // and the draft notice still run.
                if (!adapter.items.contains(attached))
                    adapter.addItem(attached)
                view.updatePhotosState()
                view.draftChangeListener?.onDraftChanged(view.html, info)
            }
        }
    }
}
