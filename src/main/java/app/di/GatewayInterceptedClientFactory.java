/*
 * Dagger factory for an OkHttpClient built by the module from a Cache, a KeycloakInterceptor and a
 * UserAgentInterceptor. get asks each of the three providers once per call, and the static provide
 * forwards the values in that order to provideKeycloakOkHttpClient. checkNotNull makes a null
 * client fail here with a NullPointerException. This class adds nothing to the client itself; how
 * the interceptors are placed is left to the module method.
 */
package app.di;

import communication.client.components.interceptor.KeycloakInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import javax.inject.Provider;

public final class GatewayInterceptedClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Supplies a Cache, not a client, despite the name.
     */
    private final Provider<Cache> clientProvider;

    private final Provider<KeycloakInterceptor> interceptorProvider;

    /**
     * Supplies a UserAgentInterceptor; the field name says logging but the type decides what
     * arrives.
     */
    private final Provider<UserAgentInterceptor> loggingInterceptorProvider;

    public GatewayInterceptedClientFactory(NetworkModule module, Provider<Cache> clientProvider,
                                           Provider<KeycloakInterceptor> interceptorProvider,
                                           Provider<UserAgentInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    /**
     * create only forwards to the constructor and queries no provider.
     */
    public static GatewayInterceptedClientFactory create(NetworkModule module, Provider<Cache> clientProvider,
                                                         Provider<KeycloakInterceptor> interceptorProvider,
                                                         Provider<UserAgentInterceptor> loggingInterceptorProvider) {
        return new GatewayInterceptedClientFactory(module, clientProvider, interceptorProvider, loggingInterceptorProvider);
    }

    /**
     * Can be called directly with ready instances, skipping the providers.
     */
    public static OkHttpClient provide(NetworkModule module, Cache clientProvider,
                                       KeycloakInterceptor interceptorProvider,
                                       UserAgentInterceptor loggingInterceptorProvider) {
        return Preconditions.checkNotNull(module.provideKeycloakOkHttpClient(clientProvider, interceptorProvider, loggingInterceptorProvider));
    }

    @Override
    public OkHttpClient get() {
        // A new value is taken from every provider on each call, so sharing of the Cache or
        // interceptors depends on how each provider is scoped.
        return provide(module, clientProvider.get(), interceptorProvider.get(), loggingInterceptorProvider.get());
    }
}
