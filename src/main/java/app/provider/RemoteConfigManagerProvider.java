/*
 * Factory for RemoteConfigManager: get calls the static provide, which asks the FirebaseModule for
 * it, and the module returns RemoteConfigManager.getInstance() on each call; the result goes
 * through Preconditions.checkNotNull before it is returned.
 */
package app.provider;

import com.google.firebase.perf.config.RemoteConfigManager;

import factories.Factory2;
import factories.Preconditions;

public final class RemoteConfigManagerProvider implements Factory2<RemoteConfigManager> {
    private final FirebaseModule module;

    public RemoteConfigManagerProvider(FirebaseModule module) {
        this.module = module;
    }

    public static RemoteConfigManagerProvider create(FirebaseModule module) {
        return new RemoteConfigManagerProvider(module);
    }

    public static RemoteConfigManager provide(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigManager get() {
        return provide(module);
    }
}
