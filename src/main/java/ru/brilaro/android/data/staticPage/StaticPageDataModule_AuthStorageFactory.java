package ru.brilaro.android.data.staticPage;

import di.Preconditions;
import di.Provider;

import android.content.Context;

import inject.Supplier;

import ru.brilaro.android.data.AuthStorage;

/**
 * Supplies AuthStorage from StaticPageDataModule. It keeps no built instance, so every get() asks
 * the module again.
 */
public final class StaticPageDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final StaticPageDataModule module;

  private final Supplier<Context> contextProvider;

  public StaticPageDataModule_AuthStorageFactory(StaticPageDataModule module,
      Supplier<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Use this when a Context is already in hand. The module's result goes through
   * Preconditions.checkNotNull before it is returned.
   */
  public static AuthStorage authStorage(StaticPageDataModule module, Context context) {
    return Preconditions.checkNotNull(module.authStorage(context));
  }

  public static StaticPageDataModule_AuthStorageFactory create(StaticPageDataModule module,
      Supplier<Context> contextProvider) {
    return new StaticPageDataModule_AuthStorageFactory(module, contextProvider);
  }

  @Override
  public AuthStorage get() {
    // The Context supplier is read on every call, not once at construction.
    return authStorage(module, contextProvider.get());
  }
}
