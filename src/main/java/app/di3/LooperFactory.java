package app.di3;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the Looper from the module's provideBackgroundLooper each time get() runs. It has no
 * provider inputs and keeps no value between calls.
 */
public final class LooperFactory implements Factory<Looper> {
    private final ThreadModule module;

    public LooperFactory(ThreadModule module) {
        this.module = module;
    }

    public static LooperFactory create(ThreadModule module) {
        return new LooperFactory(module);
    }

    public static Looper provideLooper(ThreadModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideBackgroundLooper());
    }

    @Override
    public Looper get() {
        // Routes through the static method, so both entry points share one null check.
        return provideLooper(module);
    }
}
