package ru.brilaro.android.data

import android.os.Build
import com.briletec.utils.UrlUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.clickhouse.getUnauthId
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.CryptoUtils

/**
 * Signs the Retrofit calls (POST /v1/<method> with a JSON body) the way JsonRpcSigningInterceptor signs
 * the JSON-RPC ones: the body's values, sorted, are hashed with the method and the current millis,
 * and "hash" and "token" (those millis) are added to the body. Uploads already carry hash and token
 * as query params and only get the headers.
 */
class SigningInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val context = ApplicationEx.getAppContext()
        val builder = request.newBuilder()
            .header("DeviceId", AppUtils.getAndroidId(context).orEmpty())
            .header("UnauthId", getUnauthId(context))
            .header("User-Agent", "${context.packageName}/${UrlUtils.getVersionName(context)} (${Build.MODEL}; Android ${Build.VERSION.RELEASE})")
        val method = request.url.pathSegments.last()
        if (method.contains("file.upload") || method.contains("video.upload")) {
            return chain.proceed(builder.build())
        }

        val content = Buffer().also { body.writeTo(it) }.readUtf8()
        val json = try {
            JsonParser.parseString(content).asJsonObject
        } catch (e: RuntimeException) {
            // Not a JSON object: sent as it is, unsigned.
            return chain.proceed(builder.build())
        }
        val token = System.currentTimeMillis().toString()
        val values = ArrayList<String>()
        for ((_, value) in json.entrySet()) {
            when {
                value.isJsonArray -> value.asJsonArray.forEach { values.add(it.asText()) }
                value.isJsonObject -> value.asJsonObject.entrySet().forEach { values.add(it.value.asText()) }
                !value.isJsonNull -> values.add(value.asText())
            }
        }
        json.addProperty("hash", hash(method, token, values))
        json.addProperty("token", token)
        return chain.proceed(builder.post(Gson().toJson(json).toByteArray().toRequestBody(body.contentType())).build())
    }

    private fun com.google.gson.JsonElement.asText(): String =
        if (isJsonPrimitive) asString else toString()

    companion object {
        private const val SIGNING_KEY = "SIGNING_KEY_PLACEHOLDER"

        /** base64 of the digest of "key,method,token,<values sorted and joined by ','>". */
        fun hash(method: String, token: String, values: List<String>): String {
            val text = "$SIGNING_KEY,$method,$token,${values.sorted().joinToString(",")}"
            return CryptoUtils.base64(CryptoUtils.hash(text)).trim()
        }
    }
}
