/*
 * Supplies PerformanceReporter objects by combining a PerformanceReportService and a Context from
 * its providers and passing them to LetterBoxModule.providePerformanceReporter. The class holds no
 * instance of its own, so every get() call builds a new reporter.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.srgmediaplayer.srganalytics.PerformanceReportService;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvidePerformanceReporterFactory implements Provider<PerformanceReporter> {
  private final LetterBoxModule module;

  private final Provider<PerformanceReportService> performanceReportServiceProvider;

  private final Provider<Context> contextProvider;

  public LetterBoxModule_ProvidePerformanceReporterFactory(LetterBoxModule module,
      Provider<PerformanceReportService> performanceReportServiceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.performanceReportServiceProvider = performanceReportServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PerformanceReporter get() {
    // The service is fetched before the context, matching the module method's parameter order.
    // Inside the module, the reporter's constructor receives the two in the reverse order.
    return providePerformanceReporter(module, performanceReportServiceProvider.get(), contextProvider.get());
  }

  public static LetterBoxModule_ProvidePerformanceReporterFactory create(LetterBoxModule module,
      Provider<PerformanceReportService> performanceReportServiceProvider,
      Provider<Context> contextProvider) {
    return new LetterBoxModule_ProvidePerformanceReporterFactory(module, performanceReportServiceProvider, contextProvider);
  }

  public static PerformanceReporter providePerformanceReporter(LetterBoxModule instance,
      PerformanceReportService performanceReportService, Context context) {
    // checkNotNullFromProvides turns a null reporter from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePerformanceReporter(performanceReportService, context));
  }
}
