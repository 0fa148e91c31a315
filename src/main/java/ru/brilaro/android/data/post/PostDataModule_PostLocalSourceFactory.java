/*
 * Supplies PostLocalSource straight from PostDataModule.postLocalSource. That method takes no
 * arguments, so this factory holds only the module and no providers.
 */
package ru.brilaro.android.data.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.data.post.source.PostLocalSource;

public final class PostDataModule_PostLocalSourceFactory implements Factory {
  private final PostDataModule module;

  public PostDataModule_PostLocalSourceFactory(PostDataModule module) {
    this.module = module;
  }

  public static PostDataModule_PostLocalSourceFactory create(PostDataModule module) {
    return new PostDataModule_PostLocalSourceFactory(module);
  }

  public static PostLocalSource postLocalSource(PostDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.postLocalSource());
  }

  @Override
  public PostLocalSource get() {
    // Calls the module again on each get(). A null result throws NullPointerException instead of
    // being returned.
    return postLocalSource(module);
  }
}
