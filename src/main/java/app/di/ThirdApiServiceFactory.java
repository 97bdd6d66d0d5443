/*
 * Dagger factory for a Retrofit: get takes an OkHttpClient and an Environment from its providers
 * and the module's provideRetrofitWithEnvironment builds the result. Preconditions.checkNotNull
 * makes a null from the module fail at once with a NullPointerException.
 */
package app.di;

import app.weblinks.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ThirdApiServiceFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpProvider;

    /**
     * Despite its name, this provider supplies an Environment.
     */
    private final Provider<Environment> converterProvider;


    public ThirdApiServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpProvider,
                                  Provider<Environment> converterProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * create only forwards to the constructor and queries no provider.
     */
    public static ThirdApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpProvider,
                                                Provider<Environment> converterProvider) {
        return new ThirdApiServiceFactory(module, okHttpProvider, converterProvider);
    }

    /**
     * Can be called directly with ready instances, skipping the providers; only the module method
     * distinguishes it from the other Retrofit factories.
     */
    public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpProvider, Environment converterFactory) {
        return Preconditions.checkNotNull(instance.provideRetrofitWithEnvironment(okHttpProvider, converterFactory));
    }

    @Override
    public Retrofit get() {
        // Both providers are asked again on each get, so whether the client and Environment are
        // reused depends on their scope.
        return provide(module, okHttpProvider.get(), converterProvider.get());
    }
}
