package ru.brilaro.android.data.auth.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Type
import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import jsonrpc.JsonRpcRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.brilaro.android.data.RawJsonRpcError
import ru.brilaro.android.server.ApiHostConfig

/**
 * JSON-RPC transport. Each call is POSTed to ApiHostConfig.apiV2Url; the client's
 * JsonRpcSigningInterceptor signs the params and appends the method, so the call reaches
 * <apiV2Url><method>. The answer is a JSON array read with the caller's type (a List of
 * XxxJsonResponse); its first element becomes ApiResponse.data.
 */
class BrilaroJsonRpcClient(private val httpClient: OkHttpClient) {

    private val gson = Gson()

    /** Blocking call; an IOException from the network is thrown to the caller. */
    fun send(request: JsonRpcRequest, type: Type): ApiResponse =
        httpClient.newCall(buildRequest(request)).execute().use { parse(it, type) }

    /** Asynchronous call; the callback runs on the HTTP client's thread. */
    fun send(request: JsonRpcRequest, type: Type, callback: ApiResponseCallback) {
        httpClient.newCall(buildRequest(request)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { parse(it, type) }
                } catch (e: IOException) {
                    callback.onFailure(e)
                    return
                }
                callback.onResponse(result)
            }
        })
    }

    private fun buildRequest(request: JsonRpcRequest): Request = Request.Builder()
        .url(ApiHostConfig.apiV2Url)
        .post(gson.toJson(request).toRequestBody(JSON))
        .build()

    private fun parse(response: Response, type: Type): ApiResponse {
        val body = response.body?.string().orEmpty()
        val list: List<Any?>? = try {
            gson.fromJson<List<Any?>>(body, type)
        } catch (e: JsonParseException) {
            null
        }
        val error = if (!response.isSuccessful || list == null) RawJsonRpcError(response.message, response.code) else null
        return ApiResponse(list?.firstOrNull(), error)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
