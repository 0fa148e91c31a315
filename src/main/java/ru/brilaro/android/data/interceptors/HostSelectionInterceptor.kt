package ru.brilaro.android.data.interceptors

import java.net.URI
import okhttp3.Interceptor
import okhttp3.Response
import ru.brilaro.android.server.ApiHostConfig

class HostSelectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val pathSegment: String = request.url.pathSegments.getOrNull(1)
            .let {
                if (it!!.contains("v1")) {
                    request.url.pathSegments.getOrNull(2)!!
                } else {
                    it
                }
            }

        // Upload requests keep their original host
        if (pathSegment.contains("file.upload")
            || pathSegment.contains("video.upload")) {
            return chain.proceed(request)
        }

        // Only this base is redirected; scheme and host come from ApiHostConfig, while path and
        // query stay.
        if (request.url.i() == "https://api.example") {
            val hostUri = URI(ApiHostConfig.getHost())
            val url = request.url.newBuilder()
                .scheme(hostUri.scheme)
                .host(hostUri.host)
                .build()
            return chain.proceed(request.newBuilder()
                .url(url)
                .build())
        }

        return chain.proceed(request)
    }
}
