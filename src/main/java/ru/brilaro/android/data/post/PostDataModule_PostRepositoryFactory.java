package ru.brilaro.android.data.post;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.post.source.PostLocalSource;
import ru.brilaro.android.data.post.source.PostRemoteSource;

/**
 * Combines the remote and local post sources into a PostRepository. Remote comes first in both the
 * constructor and the module call, so swapping the provider arguments in create breaks the casts
 * in get().
 */
public final class PostDataModule_PostRepositoryFactory implements d_2 {
  private final PostDataModule module;

  private final a_2 postRemoteSourceProvider;

  private final a_2 postLocalSourceProvider;

  public PostDataModule_PostRepositoryFactory(PostDataModule module,
      a_2 postRemoteSourceProvider, a_2 postLocalSourceProvider) {
    this.module = module;
    this.postRemoteSourceProvider = postRemoteSourceProvider;
    this.postLocalSourceProvider = postLocalSourceProvider;
  }

  public static PostDataModule_PostRepositoryFactory create(PostDataModule module,
      a_2 postRemoteSourceProvider, a_2 postLocalSourceProvider) {
    return new PostDataModule_PostRepositoryFactory(module, postRemoteSourceProvider, postLocalSourceProvider);
  }

  public static PostRepository postRepository(PostDataModule instance,
      PostRemoteSource remoteSource, PostLocalSource localSource) {
    return (PostRepository) f_2.d(instance.postRepository(remoteSource, localSource));
  }

  @Override
  public PostRepository get() {
    // Both sources are fetched again on each call.
    return postRepository(module, (PostRemoteSource) postRemoteSourceProvider.get(),
        (PostLocalSource) postLocalSourceProvider.get());
  }
}
