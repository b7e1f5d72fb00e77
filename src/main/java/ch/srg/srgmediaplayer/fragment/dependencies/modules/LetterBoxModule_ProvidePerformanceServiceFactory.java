/*
 * Supplies PerformanceReportService objects by taking an SRGUrlFactory from its provider and
 * calling LetterBoxModule.providePerformanceService. Each get() therefore builds a new Retrofit
 * client and a new service proxy.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReportService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvidePerformanceServiceFactory implements Provider<PerformanceReportService> {
  private final LetterBoxModule module;

  private final Provider<SRGUrlFactory> urlFactoryProvider;

  public LetterBoxModule_ProvidePerformanceServiceFactory(LetterBoxModule module,
      Provider<SRGUrlFactory> urlFactoryProvider) {
    this.module = module;
    this.urlFactoryProvider = urlFactoryProvider;
  }

  @Override
  public PerformanceReportService get() {
    // The URL factory is fetched on every call, so the base URL reflects whatever that factory
    // returns at that moment.
    return providePerformanceService(module, urlFactoryProvider.get());
  }

  public static LetterBoxModule_ProvidePerformanceServiceFactory create(LetterBoxModule module,
      Provider<SRGUrlFactory> urlFactoryProvider) {
    return new LetterBoxModule_ProvidePerformanceServiceFactory(module, urlFactoryProvider);
  }

  public static PerformanceReportService providePerformanceService(LetterBoxModule instance,
      SRGUrlFactory srgUrlFactory) {
    // A null service from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePerformanceService(srgUrlFactory));
  }
}
