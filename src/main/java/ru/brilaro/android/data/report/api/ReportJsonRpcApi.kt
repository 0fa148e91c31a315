/*
 * Turns report requests into JSON-RPC calls on the shared client. Each public suspend function
 * passes execute a request model, a method name from the companion object and a Gson type token.
 * execute copies the model's fields into named params, sends the call and returns the response
 * data, which the caller narrows with a safe cast.
 */
package ru.brilaro.android.data.report.api

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import jsonrpc.JsonRpcRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.brilaro.android.data.ResultJsonResponse
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.report.api.model.ReportReasonsJsonResponse
import ru.brilaro.android.data.report.api.model.ReportReasonsRequest
import ru.brilaro.android.data.report.api.model.ReportSubmitRequest

class ReportJsonRpcApi (
        val client: BrilaroJsonRpcClient
) {

    // Builds a JSON-RPC call from the request's fields (all sent as strings) and sends it
    private fun execute(request: Any, method: String, type: Type): Any? {
        val builder = JsonRpcRequest.builder()
        builder.method(method)

        // A request of any other type adds no params, so the call carries only the method name.
        when (request) {
            is ReportReasonsRequest -> {
                builder.param("type", request.type.toString())
            }
            is ReportSubmitRequest -> {
                builder.param("user_id", request.user_id.toString())
                builder.param("target_id", request.target_id.toString())
                builder.param("reason_id", request.reason_id.toString())
                builder.param("note", request.note)
            }
        }
        val rpcRequest = builder.build()
        val deferredResponse = client.send(rpcRequest, type)
        return deferredResponse.data
    }


    suspend fun getReportReasons(
            request: ReportReasonsRequest
    ) = withContext(Dispatchers.IO) {
        {
            // The anonymous TypeToken subclass keeps the generic list type at runtime, which a
            // plain class literal would erase.
            val type: Type = object : TypeToken<List<ReportReasonsJsonResponse>?>() {}.type
            // as? yields null instead of throwing when the returned data is not of that type.
            execute(request, GET_REASONS_PATH, type) as? ReportReasonsJsonResponse
        }
    }


    suspend fun submitReport(
            request: ReportSubmitRequest
    ) = withContext(Dispatchers.IO) {
        {
            val type: Type = object : TypeToken<List<ResultJsonResponse>?>() {}.type
            execute(request, SUBMIT_REPORT_PATH, type) as? ResultJsonResponse
        }
    }


    companion object {
        /**
         * These strings are sent as the JSON-RPC method of each call.
         */
        const val GET_REASONS_PATH = "report.reasons.get"
        const val SUBMIT_REPORT_PATH = "report.create"
    }
}
