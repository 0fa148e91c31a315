package ru.brilaro.android.data.post;

import K5.d_2;
import K5.f_2;

import ru.brilaro.android.data.post.source.PostLocalSource;

/**
 * The only factory here without a provider. PostLocalSource comes from the module alone, with no
 * Retrofit or AuthStorage involved.
 */
public final class PostDataModule_PostLocalSourceFactory implements d_2 {
  private final PostDataModule module;

  public PostDataModule_PostLocalSourceFactory(PostDataModule module) {
    this.module = module;
  }

  public static PostDataModule_PostLocalSourceFactory create(PostDataModule module) {
    return new PostDataModule_PostLocalSourceFactory(module);
  }

  public static PostLocalSource postLocalSource(PostDataModule instance) {
    return (PostLocalSource) f_2.d(instance.postLocalSource());
  }

  @Override
  public PostLocalSource get() {
    return postLocalSource(module);
  }
}
