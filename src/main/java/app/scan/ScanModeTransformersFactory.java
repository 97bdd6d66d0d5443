/*
 * Dagger factory that gives every get() call a new ScanModeTransformers built on the injected
 * scheduler.
 */
package app.scan;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ScanModeTransformersFactory implements Factory<ScanModeTransformers> {
  private final Provider<Scheduler> schedulerProvider;

  public ScanModeTransformersFactory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static ScanModeTransformersFactory create(Provider<Scheduler> schedulerProvider) {
    return new ScanModeTransformersFactory(schedulerProvider);
  }

  @Override
  public ScanModeTransformers get() {
    // Each new instance builds its own debouncedTransformer and timeout state; none are shared
    // across calls.
    return new ScanModeTransformers(schedulerProvider.get());
  }
}
