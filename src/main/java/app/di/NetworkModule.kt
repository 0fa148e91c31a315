/*
 * Builds the app's networking objects: a disk-cached media data source, two OkHttp clients, a
 * persistent cookie jar, Retrofit instances for two hosts, and the coroutine dispatcher pair. A
 * cookie jar from provideCookieJar can be passed into either client builder, and the built client
 * is then passed to provideJsonRpcClient or to a Retrofit provider. The provider methods keep no
 * state of their own, so every call to a builder method creates new objects.
 */
package app.di

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.google.gson.GsonBuilder
import com.briletec.server.http.ApiLogger
import com.briletec.server.http.HttpCookiePersistor
import com.briletec.server.http.JsonRpcSigningInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.data.SigningInterceptor
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.interceptors.HostSelectionInterceptor
import ru.brilaro.android.utils.HttpClientConfigurer
import workers.Workers

class NetworkModule {

    fun provideAppContext(app: ApplicationEx): Context = app

    /**
     * Media reads are served from a SimpleCache under cacheDir/exocache. On a miss, data comes
     * from the upstream factory, which sends a user agent built from the app name and reports
     * throughput to the bandwidth meter. Media3 allows only one SimpleCache per directory, so this
     * should be called at most once per process.
     */
    fun provideCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val upstreamFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter)
        return CacheDataSource.Factory().setCache(
            SimpleCache(
                File(context.cacheDir.toString() + "/exocache"),
                LeastRecentlyUsedCacheEvictor(100000000),
                ExoDatabaseProvider(context)
            )
        ).setUpstreamDataSourceFactory(upstreamFactory)
    }

    /**
     * OkHttp runs application interceptors in the order they are added. SigningInterceptor sees
     * the outgoing request first, and the logging interceptor sees it last, after both earlier
     * interceptors have changed it.
     */
    fun provideMainHttpClient(
        cookieJar: CookieJar,
        hostSelectionInterceptor: HostSelectionInterceptor,
    ): OkHttpClient {
        // The builder goes through HttpClientConfigurer before build(), so settings applied there
        // are added after the ones listed here. callTimeout bounds the whole call, including
        // redirects and retries, not just one socket phase.
        return HttpClientConfigurer.configure(
            OkHttpClient.Builder()
                .addInterceptor(SigningInterceptor())
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(
                    HttpLoggingInterceptor(ApiLogger()).apply {
                        // NONE logs nothing. A higher level would log signed requests with their
                        // rewritten hosts through ApiLogger.
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                )
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .callTimeout(5, TimeUnit.MINUTES)
                .cookieJar(cookieJar),
        ).build()
    }

    /**
     * Same settings as the main client, but signed with JsonRpcSigningInterceptor and with no host
     * selection.
     */
    fun provideHttpClientV2(
        cookieJar: CookieJar,
    ): OkHttpClient {
        // The signing interceptor is the only interceptor that changes requests. With no host
        // selection, requests go to exactly the URL the caller builds.
        return HttpClientConfigurer.configure(
            OkHttpClient.Builder()
                .addInterceptor(JsonRpcSigningInterceptor())
                .addInterceptor(
                    HttpLoggingInterceptor(ApiLogger()).apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    }
                )
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .callTimeout(5, TimeUnit.MINUTES)
                .cookieJar(cookieJar),
        ).build()
    }

    /**
     * Cookies are kept in memory in SetCookieCache and saved through HttpCookiePersistor, so
     * sessions outlive the process.
     */
    fun provideCookieJar(context: Context): CookieJar =
        PersistentCookieJar(SetCookieCache(), HttpCookiePersistor(context))

    fun provideJsonRpcClient(httpClient: OkHttpClient): BrilaroJsonRpcClient =
        BrilaroJsonRpcClient(httpClient)

    fun provideHostSelectionInterceptor() = HostSelectionInterceptor()

    /**
     * The base URL has no path segments, so Retrofit resolves relative endpoint paths against the
     * host root. Both Retrofit providers use a Gson instance with default settings.
     */
    fun provideApiRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.app.example")
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

    fun provideDivRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://d.app.example/")
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

    /**
     * Workers receives IO first and Main second, so swapping the arguments would swap the
     * dispatcher roles.
     */
    fun provideDispatchers(): Workers =
        Workers(
            Dispatchers.IO,
            Dispatchers.Main
        )
}
