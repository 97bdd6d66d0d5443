package analytics;

import android_base.ActivityLifecycleDispatcher;
import commonutils.memory.MemoryUsageProvider;
import concurrency.Scheduler;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import feature.config.FeatureToggles;
import providers.Provider3;

/**
 * Builds a new supervisor on each get(). The memory usage provider and Analytics are lazy, while
 * the lifecycle dispatcher, feature toggles and scheduler are resolved at once.
 */
public final class JavaHeapMemoryUsageSupervisorFactory implements Factory2<JavaHeapMemoryUsageSupervisor> {
  private final Provider3<MemoryUsageProvider> memoryUsageProvider;

  private final Provider3<ActivityLifecycleDispatcher> androidBaseProvider;

  private final Provider3<Analytics> analyticsProvider;

  private final Provider3<FeatureToggles> memoryListenerProvider;

  private final Provider3<Scheduler> clockProvider;

  public JavaHeapMemoryUsageSupervisorFactory(
      Provider3<MemoryUsageProvider> memoryUsageProvider,
      Provider3<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider3<Analytics> analyticsProvider,
      Provider3<FeatureToggles> memoryListenerProvider,
      Provider3<Scheduler> clockProvider) {
    this.memoryUsageProvider = memoryUsageProvider;
    this.androidBaseProvider = androidBaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.memoryListenerProvider = memoryListenerProvider;
    this.clockProvider = clockProvider;
  }

  public static JavaHeapMemoryUsageSupervisorFactory create(
      Provider3<MemoryUsageProvider> memoryUsageProvider,
      Provider3<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider3<Analytics> analyticsProvider,
      Provider3<FeatureToggles> memoryListenerProvider,
      Provider3<Scheduler> clockProvider) {
    return new JavaHeapMemoryUsageSupervisorFactory(memoryUsageProvider, androidBaseProvider, analyticsProvider, memoryListenerProvider, clockProvider);
  }

  /**
   * Parameter order must follow the supervisor constructor; the lazy and eager parameters
   * alternate.
   */
  public static JavaHeapMemoryUsageSupervisor newInstance(Lazy<MemoryUsageProvider> memoryUsageProvider,
      ActivityLifecycleDispatcher androidBase, Lazy<Analytics> analytics,
      FeatureToggles featureToggles, Scheduler clock) {
    return new JavaHeapMemoryUsageSupervisor(memoryUsageProvider, androidBase, analytics, featureToggles, clock);
  }

  @Override
  public JavaHeapMemoryUsageSupervisor get() {
    // The two lazy wrappers are fresh on each call, so their providers are called only when this
    // supervisor first needs memory usage or Analytics.
    return newInstance(Providers.lazy(memoryUsageProvider), androidBaseProvider.get(), Providers.lazy(analyticsProvider), memoryListenerProvider.get(), clockProvider.get());
  }
}
