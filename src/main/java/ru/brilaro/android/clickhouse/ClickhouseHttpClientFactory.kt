/*
 * Builds the OkHttpClient for event requests by adding a logging interceptor and a User-Agent
 * interceptor, then passing the builder to HttpClientConfigurer before building. Each call to
 * invoke reads the app context and builds a new client.
 */
package ru.brilaro.android.clickhouse

import android.os.Build
import com.briletec.server.http.ApiLogger
import com.briletec.utils.UrlUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.utils.HttpClientConfigurer

object ClickhouseHttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val packageName = ApplicationEx.getAppContext().packageName
        val versionName = UrlUtils.getVersionName(ApplicationEx.getAppContext())
        // Example: "ru.brilaro.android/1.2.0 (Pixel 7; Android 14)". It is read once, when the
        // client is built.
        val userAgent = String.format("%s/%s (%s; Android %s)", packageName, versionName, Build.MODEL, Build.VERSION.RELEASE)

        val logging = HttpLoggingInterceptor(ApiLogger())
        // With level NONE, the logger writes nothing; raise the level to see request traffic.
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Interceptors run in the order they are added, so the logger sees each request before the
        // User-Agent header is set.
        val builder = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(UserAgentInterceptor(userAgent))

        return HttpClientConfigurer.configure(builder).build()
    }
}
