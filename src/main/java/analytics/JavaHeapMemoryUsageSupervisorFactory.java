/*
 * Produces JavaHeapMemoryUsageSupervisor instances for Dagger from five providers. When get() runs
 * it resolves the ActivityLifecycleDispatcher, the FeatureToggles from memoryListenerProvider and
 * the Scheduler from clockProvider. MemoryUsageProvider and Analytics are passed as DoubleCheck
 * Lazy handles, fetched only when the supervisor first reads them and then kept. newInstance()
 * accepts the same mix of plain values and Lazy handles for callers that build one without
 * providers.
 */
package analytics;

import android_base.ActivityLifecycleDispatcher;
import commonutils.memory.MemoryUsageProvider;
import io.reactivex.rxjava3.core.Scheduler;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import feature.config.FeatureToggles;
import javax.inject.Provider;

public final class JavaHeapMemoryUsageSupervisorFactory implements Factory<JavaHeapMemoryUsageSupervisor> {
  private final Provider<MemoryUsageProvider> memoryUsageProvider;

  private final Provider<ActivityLifecycleDispatcher> androidBaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureToggles> memoryListenerProvider;

  private final Provider<Scheduler> clockProvider;

  public JavaHeapMemoryUsageSupervisorFactory(
      Provider<MemoryUsageProvider> memoryUsageProvider,
      Provider<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggles> memoryListenerProvider,
      Provider<Scheduler> clockProvider) {
    this.memoryUsageProvider = memoryUsageProvider;
    this.androidBaseProvider = androidBaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.memoryListenerProvider = memoryListenerProvider;
    this.clockProvider = clockProvider;
  }

  public static JavaHeapMemoryUsageSupervisorFactory create(
      Provider<MemoryUsageProvider> memoryUsageProvider,
      Provider<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggles> memoryListenerProvider,
      Provider<Scheduler> clockProvider) {
    return new JavaHeapMemoryUsageSupervisorFactory(memoryUsageProvider, androidBaseProvider, analyticsProvider, memoryListenerProvider, clockProvider);
  }

  public static JavaHeapMemoryUsageSupervisor newInstance(Lazy<MemoryUsageProvider> memoryUsageProvider,
      ActivityLifecycleDispatcher androidBase, Lazy<Analytics> analytics,
      FeatureToggles featureToggles, Scheduler clock) {
    return new JavaHeapMemoryUsageSupervisor(memoryUsageProvider, androidBase, analytics, featureToggles, clock);
  }

  @Override
  public JavaHeapMemoryUsageSupervisor get() {
    // Java evaluates these arguments left to right, so if androidBaseProvider.get() throws,
    // FeatureToggles and the Scheduler are never requested. The two Lazy wrappers cost nothing
    // until used.
    return newInstance(DoubleCheck.lazy(memoryUsageProvider), androidBaseProvider.get(), DoubleCheck.lazy(analyticsProvider), memoryListenerProvider.get(), clockProvider.get());
  }
}
