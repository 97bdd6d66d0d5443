/*
 * Factory that hands out the AppCheckComponent result held by a FirebaseModule; get delegates to
 * the static provide, which passes the module's value through Preconditions.checkNotNull with a
 * message for a null return from a non-nullable provider.
 */
package app.provider;

import app.async.Result2;
import appcheck.AppCheckComponent;
import factories.Factory2;
import factories.Preconditions;

public final class AppCheckProvider implements Factory2<Result2<AppCheckComponent>> {
    private final FirebaseModule module;

    public AppCheckProvider(FirebaseModule module) {
        this.module = module;
    }

    public static AppCheckProvider create(FirebaseModule module) {
        return new AppCheckProvider(module);
    }

    public static Result2<AppCheckComponent> provide(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.getAppCheckProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Result2<AppCheckComponent> get() {
        return provide(module);
    }
}
