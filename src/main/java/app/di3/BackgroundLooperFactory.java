/*
 * Returns the Looper that the module's provideMainLooper gives on each get(). The factory has no
 * other inputs and keeps no instance between calls.
 */
package app.di3;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundLooperFactory implements Factory<Looper> {
    private final ThreadModule module;

    public BackgroundLooperFactory(ThreadModule module) {
        this.module = module;
    }

    public static BackgroundLooperFactory create(ThreadModule module) {
        return new BackgroundLooperFactory(module);
    }

    public static Looper provideBackgroundLooper(ThreadModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideMainLooper());
    }

    @Override
    public Looper get() {
        // Goes through the static method, so direct callers and the factory share one path and one
        // null check.
        return provideBackgroundLooper(module);
    }
}
