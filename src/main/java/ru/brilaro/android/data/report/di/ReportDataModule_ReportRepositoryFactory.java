/*
 * Provides a ReportRepository for Dagger. create() stores the module together with a
 * ReportRemoteSource provider. Each get() takes a source from that provider and passes it to
 * ReportDataModule.reportRepository through the static helper.
 */
package ru.brilaro.android.data.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.report.repository.ReportRepository;
import ru.brilaro.android.data.report.source.ReportRemoteSource;

public final class ReportDataModule_ReportRepositoryFactory implements Factory<ReportRepository> {
  private final ReportDataModule module;

  /**
   * This provider is only resolved when get() runs, so building the factory does not construct the
   * remote source or anything it depends on.
   */
  private final Provider<ReportRemoteSource> reportRemoteSourceProvider;

  public ReportDataModule_ReportRepositoryFactory(ReportDataModule module,
      Provider<ReportRemoteSource> reportRemoteSourceProvider) {
    this.module = module;
    this.reportRemoteSourceProvider = reportRemoteSourceProvider;
  }

  @Override
  public ReportRepository get() {
    return reportRepository(module, reportRemoteSourceProvider.get());
  }

  public static ReportDataModule_ReportRepositoryFactory create(ReportDataModule module,
      Provider<ReportRemoteSource> reportRemoteSourceProvider) {
    return new ReportDataModule_ReportRepositoryFactory(module, reportRemoteSourceProvider);
  }

  public static ReportRepository reportRepository(ReportDataModule instance,
      ReportRemoteSource remoteSource) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.reportRepository(remoteSource));
  }
}
