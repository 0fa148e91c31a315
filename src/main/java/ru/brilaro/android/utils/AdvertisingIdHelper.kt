/*
 * Reads the advertising identifier on the io scheduler and delivers it to the callbacks on the
 * Android main thread.
 */
@file:JvmName("AdvertisingIdHelper")

package ru.brilaro.android.utils

import io.reactivex.Single
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ru.brilaro.android.ApplicationEx

fun fetchAdvertisingId(onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
    Single
        .fromCallable { getAdvertisingId() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ it?.let(onSuccess) },
                    { onError(it) })
}

private fun getAdvertisingId(): String? {
    return AdvertisingIdClient
        .getAdvertisingIdInfo(ApplicationEx.getAppContext())
        .id
}
