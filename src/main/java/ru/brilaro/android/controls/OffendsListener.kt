/*
 * Server-call listener for the aggressive-text check. It shows the offends warning when the result
 * flags the text as aggressive and hides it otherwise.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import ru.brilaro.android.model.OffendsResult
import ru.brilaro.android.server.BrilaroCallListener

internal class OffendsListener(private val view: WriterView, context: Context?) : BrilaroCallListener(context as FragmentActivity, false) {
    override fun onSuccess(request: ApiRequest?, result: ApiResult) {
        super.onSuccess(request, result)
        // The checked input is recorded as the previous one before the result is parsed, so it is
        // saved even when the result has no data. showError saves it on failure too.
        view.prevInput = view.currentInput
        val data = result.getData<OffendsResult?>(OffendsResult::class.java) ?: return
        if (data.is_aggressive)
            view.binding.offendsContainer.visibility = View.VISIBLE
        else
            view.binding.offendsContainer.visibility = View.GONE
    }

    override fun showError(request: ApiRequest?, result: ApiResult?) {
        view.prevInput = view.currentInput
    }
}
