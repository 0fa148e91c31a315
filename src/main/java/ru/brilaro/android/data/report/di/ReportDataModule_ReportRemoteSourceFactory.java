/*
 * Supplies a ReportRemoteSource for Dagger by combining a ReportJsonRpcApi and an AuthStorage
 * through ReportDataModule.reportRemoteSource. Each get() resolves the API provider first and then
 * the auth provider. It passes both to the static helper, which direct callers can also use
 * without a factory instance.
 */
package ru.brilaro.android.data.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.report.api.ReportJsonRpcApi;
import ru.brilaro.android.data.report.source.ReportRemoteSource;

public final class ReportDataModule_ReportRemoteSourceFactory implements Factory<ReportRemoteSource> {
  private final ReportDataModule module;

  private final Provider<ReportJsonRpcApi> apiProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public ReportDataModule_ReportRemoteSourceFactory(ReportDataModule module,
      Provider<ReportJsonRpcApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public ReportRemoteSource get() {
    // Nothing is cached here, so every call builds a new source through the module with whatever
    // instances the two providers return.
    return reportRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }

  public static ReportDataModule_ReportRemoteSourceFactory create(ReportDataModule module,
      Provider<ReportJsonRpcApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    return new ReportDataModule_ReportRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static ReportRemoteSource reportRemoteSource(ReportDataModule instance, ReportJsonRpcApi api,
      AuthStorage authStorage) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.reportRemoteSource(api, authStorage));
  }
}
