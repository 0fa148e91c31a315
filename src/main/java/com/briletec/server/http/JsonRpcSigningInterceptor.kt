/*
 * Signs JSON request bodies before they are sent. The body is parsed, the values under params are
 * flattened to strings and hashed with a fixed key, the method name and a millisecond timestamp,
 * and the hash and timestamp are written back into params. Requests without a body pass through,
 * upload methods only get device headers, and any failure while rebuilding falls back to the
 * original request. The helpers run in the order buildHash, buildParamValues, addParam,
 * buildHash1.
 */
package com.briletec.server.http

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.briletec.server.serializers.JsonSerializer
import com.briletec.utils.ObjectMapUtils
import com.briletec.utils.UrlUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import com.google.gson.reflect.TypeToken
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.clickhouse.getScreenForHeader
import ru.brilaro.android.clickhouse.getUnauthId
import ru.brilaro.android.utils.CryptoUtils
import java.lang.reflect.Type

class JsonRpcSigningInterceptor: Interceptor {
    /**
     * Nested objects arrive from MapDeserializer as LinkedTreeMap, and only their values are
     * added, so nested keys never enter the hash. Enums are named through the strategy, nulls are
     * skipped and everything else uses toString.
     */
    private fun addParam(list: ArrayList<String>, o: Any?, strategy: HashFieldStrategy) {
        if (o is LinkedTreeMap<*, *>) {
            for (v in o.values) {
                list.add(v.toString())
            }
        }
        else if (o != null) {
            list.add(
                    if (ObjectMapUtils.isEnumValue(o)) ObjectMapUtils.enumName((o as Enum<*>?)!!, strategy)
                    else o.toString())
        }
    }

    /**
     * Unwraps one level of arrays, collections and map values before addParam. For example, values
     * [3, ["a","b"]] give ["3","a","b"].
     */
    private fun buildParamValues(list: ArrayList<String>, values: Array<Any?>, strategy: HashFieldStrategy) {
        for (o in values) {
            if (o is Array<*>) {
                for(o1 in o) {
                    addParam(list, o1, strategy)
                }
            } else if (o is Collection<*>) {
                for(o1 in o) {
                    addParam(list, o1, strategy)
                }
            } else if (o is Map<*, *>) {
                for(o1 in o.keys) {
                    addParam(list, o[o1], strategy)
                }
            } else {
                addParam(list, o, strategy)
            }
        }
    }

    /**
     * Sorting makes the hash independent of parameter order. Values ["b","a"] with method m and
     * timestamp 100 give the text accessKey,m,100,a,b before hashing.
     */
    private fun buildHash1(params: Array<String>, timestamp: String, method: String): String {
        val accessKey = "SIGNING_KEY_PLACEHOLDER"
        val s1: String = TextUtils.join(",", params.sortedWith(compareBy<String> { it }))

        // Формируем исходный текст.
        val s0 = java.lang.String.format("%s,%s,%s,%s", accessKey, method, timestamp, s1)

        // Возвращаем хеш, закодированный в base64.
        return CryptoUtils.base64(CryptoUtils.hash(s0))
    }

    private fun buildHash(params: Array<Any?>, timestamp: String, method: String, strategy: HashFieldStrategy): String {
        val list = ArrayList<String>()

        val values = ArrayList<Any?>()
        // params alternates key and value, so only the odd indexes are taken and keys stay out of
        // the hash. ["id",5,"name","x"] yields [5,"x"].
        for (i in 0 until params.size / 2) values.add(params[2 * i + 1])

        buildParamValues(list, values.toTypedArray(), strategy)
        // Characters at or below a space, such as line breaks, are trimmed from both ends of the
        // encoded hash.
        return buildHash1(list.toTypedArray(), timestamp, method).trim { it <= ' ' }
    }

    private fun createUserAgent(): String {
        val context = ApplicationEx.getAppContext()
        return context.packageName + "/" + UrlUtils.getVersionName(context) + " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val context = ApplicationEx.getAppContext()

        val request = chain.request()
        val body = request.body
        if (body == null) return chain.proceed(request)

        // Takes the second path segment, or the third when the second contains v1.
        // /api/v1/user.get gives user.get. It is used only for the upload check, while the hash
        // and URL use the body's method field.
        val method = (request.url.pathSegments.getOrNull(1) as String).let { if (it.contains("v1")) request.url.pathSegments.getOrNull(2) as String else it }

        val time = System.currentTimeMillis()
        val timestamp = time.toString()

        // Условие проверки загрузки.
        if (method.contains("file.upload") || method.contains("video.upload")) {
            // Upload bodies are not read or signed, and only the headers are added.
            return chain.proceed(
                request.newBuilder()
                    .addHeader("DeviceId", ApplicationEx.getDeviceInfo())
                    .addHeader("UnauthId", getUnauthId(ApplicationEx.getAppContext()))
                    .addHeader("User-Agent", createUserAgent())
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .apply { getScreenForHeader()?.let {
                        addHeader("ScreenId", it) } }
                    .build())
        }

        val request2: Request
        // Any exception while reading, parsing or rebuilding, including an empty body that makes
        // fromJson return null, leads to the unsigned fallback below.
        try {
            // Читаем тело запроса как UTF-8.
            val buffer = Buffer()
            body.writeTo(buffer)
            val content = buffer.readUtf8()

            // Routing the whole body through MapDeserializer makes objects LinkedTreeMap and whole
            // numbers Long, which the params cast and the hash strings depend on.
            val typeToken: Type = object : TypeToken<Map<String, Any>>() {}.type

            // Разбираем текст запроса.
            val data: MutableMap<String, Any> = GsonBuilder()
                    .registerTypeAdapter(typeToken, MapDeserializer())
                    .create()
                    .fromJson<Map<String, Any>>(content, typeToken)!!
                    .toMutableMap()

            // Парсим тип данные.
            val map = GsonBuilder()
                    .registerTypeAdapter(typeToken, MapDeserializer())
                    .create()
                    .fromJson<Map<String, Any>>(content, typeToken)!!
                    .toMutableMap()

            // Missing or non-object params are treated as an empty map, so the hash covers only
            // the key, method and timestamp.
            val params: LinkedTreeMap<Any, Any?> = (data["params"] as? LinkedTreeMap<Any, Any?>) ?: LinkedTreeMap()

            // Ключи и значения параметров подряд: ключ, значение, ключ, значение...
            val array = ArrayList<List<Any?>>(params.size)
            for ((key, value) in params.entries) {
                array.add(listOf(key, value))
            }

            // The method comes from the separately parsed map. A missing method field becomes the
            // text null in both the hash and the URL.
            val hash = buildHash(array.flatten().toTypedArray(), timestamp, map["method"].toString(), HashFieldStrategy(
                JsonSerializer::class.java))

            // Добавляем подпись в параметры.
            params["hash"] = hash.trim()
            // token carries the same millisecond timestamp that went into the hash.
            params["token"] = timestamp
            data["params"] = params

            val url = request.url.toString() + map["method"]
            val json: String = Gson().toJson(data)

            // Добавляем тело запроса JSON.
            val newRequest = json.toRequestBody(body.contentType())

            // post replaces the old body with the re-serialized JSON and keeps the original
            // content type.
            val completedReq = request
                .newBuilder()
                .url(url)
                .post(newRequest)
                .addHeader("DeviceId", ApplicationEx.getDeviceInfo())
                .addHeader("UnauthId", getUnauthId(context))
                .addHeader("User-Agent", createUserAgent())
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .apply { getScreenForHeader()?.let { addHeader("ScreenId", it) } }.build()

            request2 = completedReq
        } catch (e: Exception) {
            // Sends the original request unsigned.
            return chain.proceed(request)
        }

        try {
            // If the signed request throws, the error propagates to the caller.
            return chain.proceed(request2)

        } catch (e: Exception) {
            throw e
        }
    }
}
