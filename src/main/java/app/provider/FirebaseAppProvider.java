/*
 * Factory for the app instance stored in a FirebaseModule: get calls the static provide, which
 * returns the module's stored value through Preconditions.checkNotNull. create and the constructor
 * only bind the module.
 */
package app.provider;

import factories.Factory2;
import factories.Preconditions;

public final class FirebaseAppProvider implements Factory2<com.google.firebase.f_2> {
  private final FirebaseModule module;

  public FirebaseAppProvider(FirebaseModule module) {
    this.module = module;
  }

  public static FirebaseAppProvider create(FirebaseModule module) {
    return new FirebaseAppProvider(module);
  }

  public static com.google.firebase.f_2 provide(FirebaseModule instance) {
    return Preconditions.checkNotNull(instance.getFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.f_2 get() {
    return provide(module);
  }
}
