package analytics;

import android_base.ActivityLifecycleDispatcher;
import config.EventLogger;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;

/**
 * Builds a fresh supervisor on each get(). The logger is passed lazily, so the logger provider is
 * only called when the supervisor first uses it.
 */
public final class ActivityLifecycleLogSupervisorFactory implements Factory2<ActivityLifecycleLogSupervisor> {
  private final Provider3<ActivityLifecycleDispatcher> androidBaseProvider;

  private final Provider3<EventLogger> loggerProvider;

  public ActivityLifecycleLogSupervisorFactory(
      Provider3<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider3<EventLogger> loggerProvider) {
    this.androidBaseProvider = androidBaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ActivityLifecycleLogSupervisorFactory create(
      Provider3<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider3<EventLogger> loggerProvider) {
    return new ActivityLifecycleLogSupervisorFactory(androidBaseProvider, loggerProvider);
  }

  /**
   * Lets callers build the supervisor directly with resolved dependencies, bypassing the
   * providers.
   */
  public static ActivityLifecycleLogSupervisor newInstance(
      ActivityLifecycleDispatcher androidBase, Lazy<EventLogger> logger) {
    return new ActivityLifecycleLogSupervisor(androidBase, logger);
  }

  @Override
  public ActivityLifecycleLogSupervisor get() {
    return newInstance(androidBaseProvider.get(), Providers.lazy(loggerProvider));
  }
}
