/*
 * Factory for the remote config result stored in a FirebaseModule at construction; get delegates
 * to the static provide, which returns that stored value through Preconditions.checkNotNull, while
 * create and the constructor only bind the module.
 */
package app.provider;

import app.async.Result2;
import factories.Factory2;
import factories.Preconditions;

public final class RemoteConfigProvider implements Factory2<Result2<com.google.firebase.remoteconfig.c_2>> {
  private final FirebaseModule module;

  public RemoteConfigProvider(FirebaseModule module) {
    this.module = module;
  }

  public static RemoteConfigProvider create(FirebaseModule module) {
    return new RemoteConfigProvider(module);
  }

  public static Result2<com.google.firebase.remoteconfig.c_2> provide(FirebaseModule instance) {
    return Preconditions.checkNotNull(instance.getRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Result2<com.google.firebase.remoteconfig.c_2> get() {
    return provide(module);
  }
}
