package app.di3;

import android.os.Looper;

import h7.e_2;
import h7.i_2;

/**
 * Despite its name, this factory returns the module's provideMainLooper result.
 */
public final class BackgroundLooperFactory implements e_2<Looper> {
    private final ThreadModule module;

    public BackgroundLooperFactory(ThreadModule module) {
        this.module = module;
    }

    public static BackgroundLooperFactory create(ThreadModule module) {
        return new BackgroundLooperFactory(module);
    }

    public static Looper provideBackgroundLooper(ThreadModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideMainLooper());
    }

    @Override
    public Looper get() {
        return provideBackgroundLooper(module);
    }
}
