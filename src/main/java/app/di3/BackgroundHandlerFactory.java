package app.di3;

import android.os.Handler;
import android.os.Looper;

import h7.e_2;
import h7.i_2;
import qa.a_2;

/**
 * Despite its name, this factory calls provideMainHandler on the module, with the looper from
 * looperProvider.
 */
public final class BackgroundHandlerFactory implements e_2<Handler> {
    private final ThreadModule module;

    private final a_2<Looper> looperProvider;

    public BackgroundHandlerFactory(ThreadModule module, a_2<Looper> looperProvider) {
        this.module = module;
        this.looperProvider = looperProvider;
    }

    public static BackgroundHandlerFactory create(ThreadModule module,
            a_2<Looper> looperProvider) {
        return new BackgroundHandlerFactory(module, looperProvider);
    }

    public static Handler provideBackgroundHandler(ThreadModule module, Looper looper) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideMainHandler(looper));
    }

    @Override
    public Handler get() {
        return provideBackgroundHandler(module, looperProvider.get());
    }
}
