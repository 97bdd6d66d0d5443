package app.di3;

import android.os.Handler;
import android.os.Looper;

import h7.e_2;
import h7.i_2;
import qa.a_2;

/**
 * Factory for a Handler on the looper from looperProvider; it calls provideBackgroundHandler on
 * the module.
 */
public final class HandlerFactory implements e_2<Handler> {
    private final ThreadModule module;

    private final a_2<Looper> looperProvider;

    public HandlerFactory(ThreadModule module, a_2<Looper> looperProvider) {
        this.module = module;
        this.looperProvider = looperProvider;
    }

    public static HandlerFactory create(ThreadModule module, a_2<Looper> looperProvider) {
        return new HandlerFactory(module, looperProvider);
    }

    /**
     * The module result is passed through i_2.d before it is returned.
     */
    public static Handler provideHandler(ThreadModule module, Looper looper) {
        return i_2.d(module.provideBackgroundHandler(looper));
    }

    @Override
    public Handler get() {
        return provideHandler(module, looperProvider.get());
    }
}
