/*
 * Factory for the performance config object: the static provide calls the module's getPerfConfig,
 * which fetches it from a static accessor on each call, and passes it through
 * Preconditions.checkNotNull.
 */
package app.provider;

import factories.Factory2;
import factories.Preconditions;

public final class PerfConfigProvider implements Factory2<com.google.firebase.perf.config.a_2> {
  private final FirebaseModule module;

  public PerfConfigProvider(FirebaseModule module) {
    this.module = module;
  }

  public static PerfConfigProvider create(FirebaseModule module) {
    return new PerfConfigProvider(module);
  }

  public static com.google.firebase.perf.config.a_2 provide(FirebaseModule instance) {
    return Preconditions.checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.perf.config.a_2 get() {
    return provide(module);
  }
}
