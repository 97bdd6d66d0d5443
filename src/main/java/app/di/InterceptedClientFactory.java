package app.di;

import communication.client.components.interceptor.AuthTokenInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.c_2;

import providers.Provider3;

/**
 * Builds the OkHttpClient from the shared c_2, an AuthTokenInterceptor and a UserAgentInterceptor.
 */
public final class InterceptedClientFactory implements Factory2<OkHttpClient> {
    private final NetworkModule module;

    private final Provider3<c_2> clientProvider;

    private final Provider3<AuthTokenInterceptor> interceptorProvider;

    /**
     * Despite its name, this provider supplies the UserAgentInterceptor.
     */
    private final Provider3<UserAgentInterceptor> loggingInterceptorProvider;

    public InterceptedClientFactory(NetworkModule module, Provider3<c_2> clientProvider,
                                    Provider3<AuthTokenInterceptor> interceptorProvider,
                                    Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static InterceptedClientFactory create(NetworkModule module, Provider3<c_2> clientProvider,
                                                  Provider3<AuthTokenInterceptor> interceptorProvider,
                                                  Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
        return new InterceptedClientFactory(module, clientProvider, interceptorProvider, loggingInterceptorProvider);
    }

    /**
     * Arguments go to provideAuthenticatedOkHttpClient in this fixed order, and a null result
     * fails through checkNotNull.
     */
    public static OkHttpClient provide(NetworkModule module, c_2 clientProvider,
                                       AuthTokenInterceptor interceptorProvider,
                                       UserAgentInterceptor loggingInterceptorProvider) {
        return Preconditions.checkNotNull(module.provideAuthenticatedOkHttpClient(clientProvider, interceptorProvider, loggingInterceptorProvider));
    }

    /**
     * All three providers are resolved on each call, with no caching here.
     */
    @Override
    public OkHttpClient get() {
        return provide(module, clientProvider.get(), interceptorProvider.get(), loggingInterceptorProvider.get());
    }
}
