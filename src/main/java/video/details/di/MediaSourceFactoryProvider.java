/*
 * Builds a MediaSourceFactory on each get. It pulls a CacheDataSource.Factory and a Context from
 * their providers and passes both to VideoModule.createPlayerDataSourceFactory. Nothing is cached,
 * so every get calls the module again.
 */
package video.details.di;

import android.content.Context;

import androidx.media3.datasource.cache.CacheDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.common.exo_player.MediaSourceFactory;

public final class MediaSourceFactoryProvider implements Provider {

    private final VideoModule module;
    private final javax.inject.Provider cacheFactory;
    private final javax.inject.Provider context;

    public MediaSourceFactoryProvider(VideoModule module, javax.inject.Provider cacheFactory,
        javax.inject.Provider context) {
        this.module = module;
        this.cacheFactory = cacheFactory;
        this.context = context;
    }

    public static MediaSourceFactoryProvider create(VideoModule module, javax.inject.Provider cacheFactory,
        javax.inject.Provider context) {
        return new MediaSourceFactoryProvider(module, cacheFactory, context);
    }

    public static MediaSourceFactory provideExoPlayer(VideoModule instance,
        CacheDataSource.Factory cacheFactory, Context context) {
        // Preconditions.checkNotNull rejects a null result from the module.
        return Preconditions.checkNotNull(
            instance.createPlayerDataSourceFactory(cacheFactory, context));
    }

    @Override
    public MediaSourceFactory get() {
        // The raw providers are cast here, so a provider that yields another type fails with
        // ClassCastException on this call.
        return provideExoPlayer(module, (CacheDataSource.Factory) cacheFactory.get(),
            (Context) context.get());
    }
}
