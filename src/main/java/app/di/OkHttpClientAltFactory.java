/*
 * Dagger factory that, despite its name, supplies an okhttp3 Cache: get takes a Context from its
 * provider, the module's provideHttpCacheCopy builds the Cache, and checkNotNull rejects a null.
 * It differs from OkHttpClientFactory only in the module method it calls.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

public final class OkHttpClientAltFactory implements Factory<Cache> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public OkHttpClientAltFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static OkHttpClientAltFactory create(NetworkModule module,
                                                Provider<Context> contextProvider) {
        return new OkHttpClientAltFactory(module, contextProvider);
    }

    /**
     * Can be called directly with a Context, skipping the provider.
     */
    public static Cache provide(NetworkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideHttpCacheCopy(context));
    }

    @Override
    public Cache get() {
        // Each get repeats the Context lookup and the module call; whether one Cache is shared is
        // left to the binding's scope.
        return provide(module, contextProvider.get());
    }
}
