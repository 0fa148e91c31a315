package ru.brilaro.android.utils

import M5.k_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ru.brilaro.android.ApplicationEx

fun fetchAdvertisingId(onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
    k_2
        .f { getAdvertisingId() }
            .j(Z5.a_2.b())
            .g(O5.a_2.a())
                .h({ it?.let(onSuccess) },
                    { onError(it) })
}

private fun getAdvertisingId(): String? {
    // This call blocks, so it must not run on the main thread.
    return AdvertisingIdClient
        .getAdvertisingIdInfo(ApplicationEx.getAppContext())
        .id
}
