/*
 * Returns the changelog, calling the remote source only when the local store holds nothing under
 * its single fixed key.
 */
package ru.brilaro.android.data.changelog

import ru.brilaro.android.common.arch.data.AsyncMapStore
import ru.brilaro.android.data.changelog.model.Changelog
import ru.brilaro.android.data.changelog.source.ChangelogRemoteSource

class ChangelogRepository(
    private val changelogRemoteSource: ChangelogRemoteSource,
    private val changelogLocalSource: AsyncMapStore,
) {
    suspend fun getChangelog(): Changelog {
        // A null stored value falls through to the network call, and that result is stored so
        // later calls on this repository skip the network.
        return changelogLocalSource.getItem("").value as Changelog?
            ?: changelogRemoteSource.getChangelog().also {
                changelogLocalSource.putItem("", it)
            }
    }
}
