package app.di;

import android.content.Context;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.c_2;

import providers.Provider3;

/**
 * Same shape as OkHttpClientFactory, but it calls provideHttpCacheCopy instead.
 */
public final class OkHttpClientAltFactory implements Factory2<c_2> {
    private final NetworkModule module;

    private final Provider3<Context> contextProvider;

    public OkHttpClientAltFactory(NetworkModule module, Provider3<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static OkHttpClientAltFactory create(NetworkModule module,
                                                Provider3<Context> contextProvider) {
        return new OkHttpClientAltFactory(module, contextProvider);
    }

    /**
     * Fails fast through checkNotNull if the module returns null.
     */
    public static c_2 provide(NetworkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideHttpCacheCopy(context));
    }

    /**
     * Each call asks the context provider again and calls the module again.
     */
    @Override
    public c_2 get() {
        return provide(module, contextProvider.get());
    }
}
