/*
 * Wires the community data layer by hand: Retrofit builds CommunityApi, which feeds
 * CommunityRemoteSource with AuthStorage, and the remote source plus two AsyncMapStore instances
 * feed CommunityRepository. Nothing is cached, so each call returns a new object and callers must
 * pass results between the methods themselves.
 */
package ru.brilaro.android.data.community

import retrofit2.Retrofit

import ru.brilaro.android.common.arch.data.AsyncMapStore as LocalDataSource
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.community.api.CommunityApi
import ru.brilaro.android.data.community.source.CommunityRemoteSource

class CommunityDataModule {
    fun communityApi(retrofit: Retrofit): CommunityApi {
        return retrofit.create(CommunityApi::class.java)
    }

    /**
     * Each call makes a fresh store, separate from the one communitiesLocalSource returns.
     */
    fun communityLocalSource(): LocalDataSource {
        return LocalDataSource()
    }

    fun communityRemoteSource(
        api: CommunityApi,
        authStorage: AuthStorage
    ): CommunityRemoteSource {
        return CommunityRemoteSource(api, authStorage)
    }

    fun communitiesLocalSource(): LocalDataSource {
        return LocalDataSource()
    }

    fun communityRepository(
        communityRemoteSource: CommunityRemoteSource,
        communityLocalSource: LocalDataSource,
        communitiesLocalSource: LocalDataSource
    ): CommunityRepository {
        // Arguments are positional: the constructor takes communitiesLocalSource second and
        // communityLocalSource third, the reverse of this method's parameter order.
        return CommunityRepository(communityRemoteSource, communitiesLocalSource, communityLocalSource)
    }
}
