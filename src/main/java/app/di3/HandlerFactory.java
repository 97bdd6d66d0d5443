package app.di3;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a Handler by fetching a Looper from looperProvider and passing it to the module's
 * provideBackgroundHandler. Each get() repeats both steps, and nothing is cached in the factory.
 */
public final class HandlerFactory implements Factory<Handler> {
    private final ThreadModule module;

    /**
     * Kept as a Provider so no Looper is resolved until get() is called.
     */
    private final Provider<Looper> looperProvider;

    public HandlerFactory(ThreadModule module, Provider<Looper> looperProvider) {
        this.module = module;
        this.looperProvider = looperProvider;
    }

    public static HandlerFactory create(ThreadModule module, Provider<Looper> looperProvider) {
        return new HandlerFactory(module, looperProvider);
    }

    /**
     * The module result is passed through Preconditions.d before it is returned.
     */
    public static Handler provideHandler(ThreadModule module, Looper looper) {
        return Preconditions.checkNotNullFromProvides(module.provideBackgroundHandler(looper));
    }

    @Override
    public Handler get() {
        // The Looper is fetched anew per call and passed straight to the static method.
        return provideHandler(module, looperProvider.get());
    }
}
