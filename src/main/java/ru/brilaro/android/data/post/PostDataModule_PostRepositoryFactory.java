/*
 * Builds a PostRepository from a remote and a local source, both fetched from providers and handed
 * to PostDataModule.postRepository. This class keeps no instance of its own. Whether the two
 * sources are shared or fresh each time therefore rests on the providers given to create.
 */
package ru.brilaro.android.data.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.post.source.PostLocalSource;
import ru.brilaro.android.data.post.source.PostRemoteSource;

public final class PostDataModule_PostRepositoryFactory implements Factory {
  private final PostDataModule module;

  private final Provider postRemoteSourceProvider;

  private final Provider postLocalSourceProvider;

  public PostDataModule_PostRepositoryFactory(PostDataModule module,
      Provider postRemoteSourceProvider, Provider postLocalSourceProvider) {
    this.module = module;
    this.postRemoteSourceProvider = postRemoteSourceProvider;
    // The remote provider is stored first and the local provider second, matching the order of the
    // constructor and create parameters. Callers must pass them in that order.
    this.postLocalSourceProvider = postLocalSourceProvider;
  }

  public static PostDataModule_PostRepositoryFactory create(PostDataModule module,
      Provider postRemoteSourceProvider, Provider postLocalSourceProvider) {
    return new PostDataModule_PostRepositoryFactory(module, postRemoteSourceProvider, postLocalSourceProvider);
  }

  public static PostRepository postRepository(PostDataModule instance,
      PostRemoteSource remoteSource, PostLocalSource localSource) {
    // A null from the module method throws NullPointerException rather than being returned, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.postRepository(remoteSource, localSource));
  }

  @Override
  public PostRepository get() {
    return postRepository(module, (PostRemoteSource) postRemoteSourceProvider.get(),
        (PostLocalSource) postLocalSourceProvider.get());
  }
}
