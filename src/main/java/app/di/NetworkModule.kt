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
import com.google.gson.f_2
import com.briletec.server.http.ApiLogger
import com.briletec.server.http.HttpCookiePersistor
import converter.GsonAdapters
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.b0_2
import logging.LoggingInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.data.SigningInterceptor
import ru.brilaro.android.data.SigningInterceptor2
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.interceptors.HostSelectionInterceptor
import ru.brilaro.android.utils.HttpClientConfigurer
import coroutines.Workers

class NetworkModule {

    fun provideAppContext(app: ApplicationEx): Context = app

    fun provideCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val upstreamFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter)
        // Media3 allows only one SimpleCache per folder and throws for a second, so this provider
        // must run once per process.
        return CacheDataSource.Factory().setCache(
            SimpleCache(
                File(context.cacheDir.toString() + "/exocache"),
                LeastRecentlyUsedCacheEvictor(100000000),
                ExoDatabaseProvider(context)
            )
        ).setUpstreamDataSourceFactory(upstreamFactory)
    }

    fun provideMainHttpClient(
        cookieJar: CookieJar,
        hostSelectionInterceptor: HostSelectionInterceptor,
    ): OkHttpClient {
        return HttpClientConfigurer.configure(
            OkHttpClient.Builder()
                .a(SigningInterceptor())
                .a(hostSelectionInterceptor)
                .a(
                    LoggingInterceptor(ApiLogger()).apply {
                        // The logger is wired in but set to NONE, so nothing is logged until the
                        // level is raised.
                        level = LoggingInterceptor.LogLevel.NONE
                    }
                )
                .d(5, TimeUnit.MINUTES)
                .L(5, TimeUnit.MINUTES)
                .N(5, TimeUnit.MINUTES)
                .c(5, TimeUnit.MINUTES)
                .cookieJar(cookieJar),
        ).b()
    }

    /**
     * Same settings as the main client, but signed with SigningInterceptor2 and with no host
     * selection.
     */
    fun provideHttpClientV2(
        cookieJar: CookieJar,
    ): OkHttpClient {
        return HttpClientConfigurer.configure(
            OkHttpClient.Builder()
                .a(SigningInterceptor2())
                .a(
                    LoggingInterceptor(ApiLogger()).apply {
                        level = LoggingInterceptor.LogLevel.NONE
                    }
                )
                .d(5, TimeUnit.MINUTES)
                .L(5, TimeUnit.MINUTES)
                .N(5, TimeUnit.MINUTES)
                .c(5, TimeUnit.MINUTES)
                .cookieJar(cookieJar),
        ).b()
    }

    /**
     * Cookies are kept in memory and persisted through HttpCookiePersistor, so passing one jar to
     * both clients makes them share cookies.
     */
    fun provideCookieJar(context: Context): CookieJar =
        PersistentCookieJar(SetCookieCache(), HttpCookiePersistor(context))

    fun provideJsonRpcClient(httpClient: OkHttpClient): BrilaroJsonRpcClient =
        BrilaroJsonRpcClient(httpClient)

    fun provideHostSelectionInterceptor() = HostSelectionInterceptor()

    /**
     * A host-only URL parses with path "/", so it passes Retrofit's trailing-slash rule; adding a
     * path segment would need a closing '/'.
     */
    fun provideApiRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.app.example")
        .g(httpClient)
        .b(GsonAdapters.converterFactory(f_2().d()))
        .e()

    fun provideDivRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://d.app.example/")
        .g(httpClient)
        .b(GsonAdapters.converterFactory(f_2().d()))
        .e()

    fun provideDispatchers(): Workers =
        Workers(
            b0_2.b(),
            b0_2.c()
        )
}
