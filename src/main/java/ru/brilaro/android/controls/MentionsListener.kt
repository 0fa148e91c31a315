/*
 * Server-call listener for the mention lookup. A result with an empty client list hides the
 * reputation container. A non-empty list fills the mention text from the clients, shows the
 * container and sends a company-link show event. A result with no data or no client list leaves
 * the view unchanged.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import ru.brilaro.android.clickhouse.sendCompanyLinkShowEvent
import ru.brilaro.android.databinding.ViewWriterBinding
import ru.brilaro.android.model.ClientsResult
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.utils.AppUtils

internal class MentionsListener(private val view: WriterView, context: Context?) : BrilaroCallListener(context as FragmentActivity, false) {
    override fun onSuccess(request: ApiRequest?, result: ApiResult) {
        super.onSuccess(request, result)
        val data = result.getData<ClientsResult?>(ClientsResult::class.java) ?: return
        val clients = data.clients

        // A null list differs from an empty one: only an empty list hides the container.
        if (clients == null)
            return
        val binding: ViewWriterBinding = view.binding
        if (clients.isEmpty()) {
            binding.reputationContainer.visibility = View.GONE
        } else {
            binding.reputationMention.text = view.buildMentionText(clients)
            binding.reputationContainer.visibility = View.VISIBLE
            sendCompanyLinkShowEvent(AppUtils.getUserId(), context)
        }
    }

    override fun showError(request: ApiRequest?, result: ApiResult?) = Unit
}
