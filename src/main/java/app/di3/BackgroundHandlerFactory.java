/*
 * Produces a Handler on each get() by pulling a Looper from looperProvider and passing it to the
 * module's provideMainHandler. Nothing is cached here, so every call asks the module again. create
 * and the static provide method let callers use either the factory object or a direct call with
 * values they already hold.
 */
package app.di3;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackgroundHandlerFactory implements Factory<Handler> {
    private final ThreadModule module;

    /**
     * Resolved in get() rather than in the constructor, so building the factory creates no Looper.
     */
    private final Provider<Looper> looperProvider;

    public BackgroundHandlerFactory(ThreadModule module, Provider<Looper> looperProvider) {
        this.module = module;
        this.looperProvider = looperProvider;
    }

    public static BackgroundHandlerFactory create(ThreadModule module,
            Provider<Looper> looperProvider) {
        return new BackgroundHandlerFactory(module, looperProvider);
    }

    public static Handler provideBackgroundHandler(ThreadModule module, Looper looper) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideMainHandler(looper));
    }

    @Override
    public Handler get() {
        // looperProvider.get() runs first on every call, so each Handler is built on whatever
        // Looper the provider returns at that moment.
        return provideBackgroundHandler(module, looperProvider.get());
    }
}
