/*
 * Builds the tags data layer in a chain. The Retrofit-created TagsApi and AuthStorage go into
 * TagRemoteSource, and that source backs TagRepository. Each call creates a new instance.
 */
package ru.brilaro.android.data.tags

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.tags.api.TagsApi
import ru.brilaro.android.data.tags.source.TagRemoteSource

class TagDataModule {

    fun tagApi(retrofit: Retrofit): TagsApi {
        return retrofit.create(TagsApi::class.java)
    }

    fun tagRemoteSource(
        api: TagsApi,
        authStorage: AuthStorage): TagRemoteSource {
        return TagRemoteSource(api, authStorage)
    }

    fun tagRepository(tagRemoteSource: TagRemoteSource): TagRepository {
        return TagRepository(tagRemoteSource)
    }

}
