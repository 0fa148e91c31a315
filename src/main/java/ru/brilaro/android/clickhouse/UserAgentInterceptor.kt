/*
 * Interceptor that replaces any User-Agent header on each outgoing request with the fixed string
 * given to it.
 */
package ru.brilaro.android.clickhouse

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
