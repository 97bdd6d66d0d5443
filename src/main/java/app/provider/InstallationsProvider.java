/*
 * Factory for the InstallationsService stored in a FirebaseModule; get delegates to the static
 * provide, which reads the module's getter and passes the result through
 * Preconditions.checkNotNull before returning it.
 */
package app.provider;

import factories.Factory2;
import factories.Preconditions;
import installations.InstallationsService;

public final class InstallationsProvider implements Factory2<InstallationsService> {
  private final FirebaseModule module;

  public InstallationsProvider(FirebaseModule module) {
    this.module = module;
  }

  public static InstallationsProvider create(FirebaseModule module) {
    return new InstallationsProvider(module);
  }

  public static InstallationsService provide(FirebaseModule instance) {
    return Preconditions.checkNotNull(instance.getInstallations(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InstallationsService get() {
    return provide(module);
  }
}
