/*
 * Wires the reaction data layer by hand: a Retrofit-created ReactionApi and AuthStorage build
 * ReactionRemoteSource, which builds ReactionRepository, so callers must create them in that
 * order.
 */
package ru.brilaro.android.data.reaction

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.reaction.api.ReactionApi
import ru.brilaro.android.data.reaction.source.ReactionRemoteSource

class ReactionDataModule {

    /**
     * Retrofit returns a new proxy on each call, and nothing here caches it.
     */
    fun reactionApi(retrofit: Retrofit): ReactionApi = retrofit.create(ReactionApi::class.java)

    fun reactionRemoteSource(api: ReactionApi, authStorage: AuthStorage): ReactionRemoteSource {
        return ReactionRemoteSource(api = api, authStorage = authStorage)
    }

    fun reactionRepository(reactionRemoteSource: ReactionRemoteSource): ReactionRepository {
        return ReactionRepository(reactionRemoteSource = reactionRemoteSource)
    }
}
