/*
 * Redirects requests aimed at the two app bases to the host in ApiHostConfig, which is read again
 * on each request. It first takes the method segment from the path, lets upload calls pass
 * unchanged, and sends every other request on with its URL untouched.
 */
package ru.brilaro.android.data.interceptors

import java.net.URI
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import ru.brilaro.android.server.ApiHostConfig

class HostSelectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // For /api/v1/user.get, index 1 holds v1, so index 2 (user.get) is used; otherwise index 1
        // stands.
        val pathSegment: String = request.url.pathSegments.getOrNull(1).orEmpty()
            .let {
                if (it.contains("v1")) {
                    request.url.pathSegments.getOrNull(2)!!
                } else {
                    it
                }
            }

        // Upload requests keep their original host
        val uploadSegment = request.url.pathSegments.singleOrNull() ?: pathSegment
        if (uploadSegment.contains("file.upload")
            || uploadSegment.contains("video.upload")) {
            return chain.proceed(request)
        }

        // Only the app's API and stat bases are redirected; scheme, host and port come from
        // ApiHostConfig, while path and query stay.
        val base = "${request.url.scheme}://${request.url.host}"
        // The port is left out of base, so any port on these hosts matches.
        if (base == "https://api.app.example" || base == "https://d.app.example") {
            val hostUri = URI(ApiHostConfig.host)
            val url = request.url.newBuilder()
                .scheme(hostUri.scheme)
                .host(hostUri.host)
                .port(if (hostUri.port != -1) hostUri.port else HttpUrl.defaultPort(hostUri.scheme))
                .build()
            return chain.proceed(request.newBuilder()
                .url(url)
                .build())
        }

        return chain.proceed(request)
    }
}
