package app.di3;

import android.os.Looper;

import h7.e_2;
import h7.i_2;

/**
 * Factory for the Looper returned by provideBackgroundLooper on the module.
 */
public final class LooperFactory implements e_2<Looper> {
    private final ThreadModule module;

    public LooperFactory(ThreadModule module) {
        this.module = module;
    }

    public static LooperFactory create(ThreadModule module) {
        return new LooperFactory(module);
    }

    public static Looper provideLooper(ThreadModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideBackgroundLooper());
    }

    @Override
    public Looper get() {
        return provideLooper(module);
    }
}
