/*
 * Builds a ReportJsonRpcApi from a BrilaroJsonRpcClient for Dagger's object graph. get() pulls the
 * client from its provider and hands it, with the module, to the static reportApi helper. That
 * helper calls the module method and rejects a null result.
 */
package ru.brilaro.android.data.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.report.api.ReportJsonRpcApi;

/**
 * Supplies a ReportJsonRpcApi by delegating to ReportDataModule.reportApi. No instance is kept here, so
 * whether one is shared is decided outside this class.
 */
public final class ReportDataModule_ReportApiFactory implements Factory<ReportJsonRpcApi> {
  private final ReportDataModule module;

  private final Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider;

  public ReportDataModule_ReportApiFactory(ReportDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  @Override
  public ReportJsonRpcApi get() {
    // The client is requested again on every call, so whether the same client is reused depends on
    // how its provider is scoped.
    return reportApi(module, brilaroJsonRpcClientProvider.get());
  }

  public static ReportDataModule_ReportApiFactory create(ReportDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    return new ReportDataModule_ReportApiFactory(module, brilaroJsonRpcClientProvider);
  }

  public static ReportJsonRpcApi reportApi(ReportDataModule instance,
      BrilaroJsonRpcClient brilaroJsonRpcClient) {
    // If the module method returns null, this throws NullPointerException, so no injection site
    // receives a null API.
    return Preconditions.checkNotNull(instance.reportApi(brilaroJsonRpcClient));
  }
}
