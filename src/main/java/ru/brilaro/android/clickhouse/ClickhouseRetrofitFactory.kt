package ru.brilaro.android.clickhouse

import com.google.gson.GsonBuilder
import h7.h
import retrofit2.Retrofit
import Z5.a_2

object ClickhouseRetrofitFactory : () -> Retrofit {

    /**
     * Retrofit requires the base URL to end with "/". Every request goes through the shared
     * Clickhouse.httpClient.
     */
    override fun invoke(): Retrofit {
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .baseUrl("https://events.example/")
            .client(Clickhouse.httpClient)
            .addConverterFactory(i7.a_2.f(gson))
            .addCallAdapterFactory(h.d(a_2.b()))
            .build()
    }
}
