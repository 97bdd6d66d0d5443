/*
 * Factory for SessionManager: get calls the static provide, which asks the FirebaseModule and
 * thereby calls SessionManager.getInstance() each time, then passes the result through
 * Preconditions.checkNotNull before returning it.
 */
package app.provider;

import com.google.firebase.perf.session.SessionManager;

import factories.Factory2;
import factories.Preconditions;

public final class SessionManagerProvider implements Factory2<SessionManager> {
    private final FirebaseModule module;

    public SessionManagerProvider(FirebaseModule module) {
        this.module = module;
    }

    public static SessionManagerProvider create(FirebaseModule module) {
        return new SessionManagerProvider(module);
    }

    public static SessionManager provide(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionManager get() {
        return provide(module);
    }
}
