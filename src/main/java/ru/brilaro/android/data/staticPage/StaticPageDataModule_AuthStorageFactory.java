/*
 * Supplies an AuthStorage for the static-page module through the javax.inject Provider interface:
 * get() takes a Context from the stored provider and passes it to the module's authStorage method.
 * This class caches nothing, so each get() asks the module again and returns whatever it yields.
 */
package ru.brilaro.android.data.staticPage;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;


import ru.brilaro.android.data.AuthStorage;

public final class StaticPageDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final StaticPageDataModule module;

  private final Provider<Context> contextProvider;

  public StaticPageDataModule_AuthStorageFactory(StaticPageDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Throws NullPointerException if the module returns null, so callers never receive a null
   * AuthStorage.
   */
  public static AuthStorage authStorage(StaticPageDataModule module, Context context) {
    return Preconditions.checkNotNull(module.authStorage(context));
  }

  public static StaticPageDataModule_AuthStorageFactory create(StaticPageDataModule module,
      Provider<Context> contextProvider) {
    return new StaticPageDataModule_AuthStorageFactory(module, contextProvider);
  }

  @Override
  public AuthStorage get() {
    return authStorage(module, contextProvider.get());
  }
}
