/*
 * Builds ActivityLifecycleLogSupervisor instances for Dagger from two stored providers. When get()
 * runs, the ActivityLifecycleDispatcher is fetched at once. The AnalyticsTracker is passed as a
 * Lazy handle, so it is only requested when the supervisor first reads it. newInstance() is the
 * plain constructor call for callers that already hold the values.
 */
package analytics;

import android_base.ActivityLifecycleDispatcher;
import app.config.AnalyticsTracker;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityLifecycleLogSupervisorFactory implements Factory<ActivityLifecycleLogSupervisor> {
  private final Provider<ActivityLifecycleDispatcher> androidBaseProvider;

  private final Provider<AnalyticsTracker> loggerProvider;

  public ActivityLifecycleLogSupervisorFactory(
      Provider<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider<AnalyticsTracker> loggerProvider) {
    this.androidBaseProvider = androidBaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ActivityLifecycleLogSupervisorFactory create(
      Provider<ActivityLifecycleDispatcher> androidBaseProvider,
      Provider<AnalyticsTracker> loggerProvider) {
    return new ActivityLifecycleLogSupervisorFactory(androidBaseProvider, loggerProvider);
  }

  public static ActivityLifecycleLogSupervisor newInstance(
      ActivityLifecycleDispatcher androidBase, Lazy<AnalyticsTracker> logger) {
    return new ActivityLifecycleLogSupervisor(androidBase, logger);
  }

  @Override
  public ActivityLifecycleLogSupervisor get() {
    // A new DoubleCheck wrapper is made on each call, so every supervisor memoizes its own tracker
    // lookup.
    return newInstance(androidBaseProvider.get(), DoubleCheck.lazy(loggerProvider));
  }
}
