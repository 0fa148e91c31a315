package ru.brilaro.android.utils

import okhttp3.OkHttpClient

/**
 * The one place where every OkHttp client the app builds gets its shared settings before it is
 * built. The clients set their own interceptors, timeouts and cookies, and need nothing beyond
 * OkHttp's defaults here, so the builder is handed back as it is.
 */
object HttpClientConfigurer {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
