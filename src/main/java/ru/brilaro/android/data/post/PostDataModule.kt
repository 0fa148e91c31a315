/*
 * Assembles the post data layer by hand. Retrofit turns the two API interfaces into clients, the
 * remote source gets both clients plus AuthStorage, and the repository joins that remote source
 * with a local source.
 */
package ru.brilaro.android.data.post

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.post.api.PostApi
import ru.brilaro.android.data.post.api.PostStatusApi
import ru.brilaro.android.data.post.source.PostLocalSource
import ru.brilaro.android.data.post.source.PostRemoteSource

class PostDataModule {
    fun postApi(retrofit: Retrofit): PostApi {
        return retrofit.create(PostApi::class.java)
    }

    /**
     * Takes its own Retrofit parameter, so the status client can come from a different Retrofit
     * instance than the one given to postApi.
     */
    fun postStatusApi(statusRetrofit: Retrofit): PostStatusApi {
        return statusRetrofit.create(PostStatusApi::class.java)
    }

    /**
     * Each call builds a new PostLocalSource.
     */
    fun postLocalSource(): PostLocalSource {
        return PostLocalSource()
    }

    fun postRemoteSource(
        api: PostApi,
        statusApi: PostStatusApi,
        authStorage: AuthStorage,
    ): PostRemoteSource {
        return PostRemoteSource(api, statusApi, authStorage)
    }

    fun postRepository(
        postRemoteSource: PostRemoteSource,
        postLocalSource: PostLocalSource,
    ): PostRepository {
        return PostRepository(postRemoteSource, postLocalSource)
    }
}
