/*
 * Server-call listener for a GIF upload. On success it reads the returned GIF data, hands its GIF
 * and preview paths to the writer view, then notifies the draft listener. On error it shows a
 * loading-error message, and showError does nothing here.
 */
package ru.brilaro.android.controls

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.model.upload.GifData
import ru.brilaro.android.server.BrilaroCallListener

/**
 * The context must be a FragmentActivity; any other context, or null, makes this cast throw.
 */
internal class LoadGifListener(private val view: WriterView, context: Context?) : BrilaroCallListener(context as FragmentActivity, false) {
    override fun onSuccess(request: ApiRequest?, result: ApiResult) {
        super.onSuccess(request, result)
        val gifData = result.getData<GifData?>(GifData::class.java)
        view.uploadGif(gifData!!.gifPath, gifData.previewPath)
        view.draftChangeListener?.onDraftCleared()
    }

    override fun onError(result: ApiResult) {
        super.onError(result)
        ViewUtils.showMessage(context as Activity, R.string.loading_error)
    }

    override fun showError(request: ApiRequest?, result: ApiResult?) = Unit
}
