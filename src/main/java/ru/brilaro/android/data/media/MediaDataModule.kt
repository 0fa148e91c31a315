/*
 * Wires the media layer by hand: Retrofit creates MediaApi, which MediaRemoteSource combines with
 * AuthStorage and a Context, and MediaRepository wraps that source, so instances must be built in
 * that order.
 */
package ru.brilaro.android.data.media

import android.content.Context
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.media.api.MediaApi
import ru.brilaro.android.data.media.source.MediaRemoteSource

class MediaDataModule {

    fun mediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)

    fun mediaRemoteSource(api: MediaApi, authStorage: AuthStorage, context: Context) = MediaRemoteSource(api, authStorage, context)

    fun mediaRepository(mediaRemoteSource: MediaRemoteSource, context: Context) = MediaRepository(mediaRemoteSource, context)

}
