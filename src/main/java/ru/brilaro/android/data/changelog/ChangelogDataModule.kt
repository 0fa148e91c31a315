/*
 * Builds the changelog data chain: the API client from the given Retrofit, a remote source over
 * it, a new AsyncMapStore, and a repository that combines both sources.
 */
package ru.brilaro.android.data.changelog

import retrofit2.Retrofit
import ru.brilaro.android.common.arch.data.AsyncMapStore
import ru.brilaro.android.data.changelog.api.ChangelogApi
import ru.brilaro.android.data.changelog.source.ChangelogRemoteSource

class ChangelogDataModule {

    fun changelogApi(retrofit: Retrofit): ChangelogApi = retrofit.create(ChangelogApi::class.java)

    fun changelogLocalSource() = AsyncMapStore()

    fun changelogRemoteSource(api: ChangelogApi) = ChangelogRemoteSource(api)

    /**
     * The repository constructor takes the remote source first, so the arguments are passed in the
     * reverse order from these parameters.
     */
    fun changelogRepository(
        changelogLocalSource: AsyncMapStore,
        changelogRemoteSource: ChangelogRemoteSource,
    ) = ChangelogRepository(
        changelogRemoteSource,
        changelogLocalSource,
    )
}
