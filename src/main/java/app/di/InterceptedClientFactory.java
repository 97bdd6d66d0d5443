/*
 * Dagger factory whose get takes a value from each of its three providers and has the module's
 * provideAuthenticatedOkHttpClient put the client together. Preconditions.checkNotNull turns a
 * null from the module into an immediate NullPointerException. The static provide lets a caller
 * skip the providers when it already holds the Cache and both interceptors.
 */
package app.di;

import communication.client.components.interceptor.AuthTokenInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Builds the OkHttpClient from the shared Cache, an AuthTokenInterceptor and a UserAgentInterceptor.
 */
public final class InterceptedClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Supplies a Cache, not a client, despite the name.
     */
    private final Provider<Cache> clientProvider;

    private final Provider<AuthTokenInterceptor> interceptorProvider;

    /**
     * Supplies a UserAgentInterceptor; the field name says logging but the type decides what
     * arrives.
     */
    private final Provider<UserAgentInterceptor> loggingInterceptorProvider;

    public InterceptedClientFactory(NetworkModule module, Provider<Cache> clientProvider,
                                    Provider<AuthTokenInterceptor> interceptorProvider,
                                    Provider<UserAgentInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    /**
     * create only forwards to the constructor and queries no provider.
     */
    public static InterceptedClientFactory create(NetworkModule module, Provider<Cache> clientProvider,
                                                  Provider<AuthTokenInterceptor> interceptorProvider,
                                                  Provider<UserAgentInterceptor> loggingInterceptorProvider) {
        return new InterceptedClientFactory(module, clientProvider, interceptorProvider, loggingInterceptorProvider);
    }

    /**
     * Arguments reach the module in this order: Cache, AuthTokenInterceptor, UserAgentInterceptor.
     */
    public static OkHttpClient provide(NetworkModule module, Cache clientProvider,
                                       AuthTokenInterceptor interceptorProvider,
                                       UserAgentInterceptor loggingInterceptorProvider) {
        return Preconditions.checkNotNull(module.provideAuthenticatedOkHttpClient(clientProvider, interceptorProvider, loggingInterceptorProvider));
    }

    @Override
    public OkHttpClient get() {
        // Every provider is asked again on each call, so whether one Cache or interceptor is
        // shared depends on each provider's scope.
        return provide(module, clientProvider.get(), interceptorProvider.get(), loggingInterceptorProvider.get());
    }
}
