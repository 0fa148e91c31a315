/*
 * Builds the Retrofit instance for the event endpoint, with the shared Clickhouse.httpClient, a
 * default Gson converter and RxJava2 call adapters.
 */
package ru.brilaro.android.clickhouse

import com.google.gson.GsonBuilder
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers

object ClickhouseRetrofitFactory : () -> Retrofit {

    override fun invoke(): Retrofit {
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .baseUrl("https://events.example/")
            .client(Clickhouse.httpClient)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }
}
