package app.di;

import app.weblinks.Environment2;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;

import providers.Provider3;

import retrofit2.Retrofit;

/**
 * Same shape as ApiServiceFactory, but it calls provideRetrofitWithEnvironment.
 */
public final class ThirdApiServiceFactory implements Factory2<Retrofit> {
    private final NetworkModule module;

    private final Provider3<OkHttpClient> okHttpProvider;

    /**
     * Despite its name, this provider supplies an Environment2.
     */
    private final Provider3<Environment2> converterProvider;


    public ThirdApiServiceFactory(NetworkModule module, Provider3<OkHttpClient> okHttpProvider,
                                  Provider3<Environment2> converterProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.converterProvider = converterProvider;
    }

    public static ThirdApiServiceFactory create(NetworkModule module, Provider3<OkHttpClient> okHttpProvider,
                                                Provider3<Environment2> converterProvider) {
        return new ThirdApiServiceFactory(module, okHttpProvider, converterProvider);
    }

    /**
     * A null result fails through checkNotNull, and the OkHttpClient used depends on the bound
     * provider.
     */
    public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpProvider, Environment2 converterFactory) {
        return Preconditions.checkNotNull(instance.provideRetrofitWithEnvironment(okHttpProvider, converterFactory));
    }

    /**
     * Both providers are resolved on each call, so this factory does not cache.
     */
    @Override
    public Retrofit get() {
        return provide(module, okHttpProvider.get(), converterProvider.get());
    }
}
