package app.di;

import communication.client.components.interceptor.KeycloakInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.c_2;

import providers.Provider3;

/**
 * Same as InterceptedClientFactory, but it uses a KeycloakInterceptor and
 * provideKeycloakOkHttpClient.
 */
public final class GatewayInterceptedClientFactory implements Factory2<OkHttpClient> {
    private final NetworkModule module;

    private final Provider3<c_2> clientProvider;

    private final Provider3<KeycloakInterceptor> interceptorProvider;

    /**
     * Despite its name, this provider supplies the UserAgentInterceptor.
     */
    private final Provider3<UserAgentInterceptor> loggingInterceptorProvider;

    public GatewayInterceptedClientFactory(NetworkModule module, Provider3<c_2> clientProvider,
                                           Provider3<KeycloakInterceptor> interceptorProvider,
                                           Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static GatewayInterceptedClientFactory create(NetworkModule module, Provider3<c_2> clientProvider,
                                                         Provider3<KeycloakInterceptor> interceptorProvider,
                                                         Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
        return new GatewayInterceptedClientFactory(module, clientProvider, interceptorProvider, loggingInterceptorProvider);
    }

    /**
     * Arguments go to provideKeycloakOkHttpClient in this order, and a null result fails through
     * checkNotNull.
     */
    public static OkHttpClient provide(NetworkModule module, c_2 clientProvider,
                                       KeycloakInterceptor interceptorProvider,
                                       UserAgentInterceptor loggingInterceptorProvider) {
        return Preconditions.checkNotNull(module.provideKeycloakOkHttpClient(clientProvider, interceptorProvider, loggingInterceptorProvider));
    }

    /**
     * All three providers are resolved on each call, with no caching here.
     */
    @Override
    public OkHttpClient get() {
        return provide(module, clientProvider.get(), interceptorProvider.get(), loggingInterceptorProvider.get());
    }
}
