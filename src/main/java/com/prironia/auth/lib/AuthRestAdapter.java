package com.prironia.auth.lib;

import android.content.Context;

import com.prironia.auth.lib.interceptors.AuthRequestInterceptor;
import com.prironia.auth.lib.interceptors.TokenInterceptor;

import java.lang.reflect.Proxy;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Wrapper around {@link RestAdapter} allowing to use interfaces like the one shown below. The
 * {@link AuthRestAdapter} will automatically apply the desired authentication on method calls
 * which are annotated accordingly.
 * <p/>
 * An considered valid interface definition could look like the following.
 * <pre>
 * {@code
 * interface Service {
 *
 *   // Unauthenticated request
 *   @GET("url")
 *   GetResponse get();
 *
 *   // Authenticated request on `User-Token` account type
 *   @GET("url")
 *   @Authenticated("com.prironia.myaccounttype")
 *   GetResponse get();
 * }
 * }
 * </pre>
 */
public class AuthRestAdapter {

    private final RestAdapter restAdapter;
    private final AuthRequestInterceptor compositeInterceptor;
    private final boolean testMode;

    private AuthRestAdapter(final RestAdapter restAdapter,
                      final AuthRequestInterceptor compositeInterceptor,
                      final boolean testMode) {
        this.restAdapter = restAdapter;
        this.compositeInterceptor = compositeInterceptor;
        this.testMode = testMode;
    }

    public <S> S create(final Context context, final Class<S> service) {
        // Defaults to two retries for resolvable authentication failures.
        return create(context, service, 2);
    }

    /**
     * Create an instance of the specified API interface.
     *
     * Defines the max. number of retries in case an authentication issue can be resolved in
     * authentication implementation.
     *
     * @param context
     * @param service to adapt to the restadapter
     * @param maxRetries you wanna have while resolving an invalid token exception
     * @return instance of the provided service
     */
    public <S> S create(final Context context, final Class<S> service, final int maxRetries) {
        final S result;

        // In test mode the plain Retrofit service is returned, with no proxy, token interceptor or
        // annotation handling.
        if (testMode) {
            result = restAdapter.create(service);
        } else {
            final AuthenticatedAnnotationHandler handler = new AuthenticatedAnnotationHandler(context,
                    compositeInterceptor, service, maxRetries);

            // Registers one TokenInterceptor per created service under the handler's account type
            // on the shared composite interceptor.
            compositeInterceptor.addInterceptor(handler.accountType,
                    new TokenInterceptor(context, handler.accountType));
            // The proxy routes every interface call through AnnotatedServiceInvocationHandler,
            // which wraps the real Retrofit implementation.
            result = (S) Proxy.newProxyInstance(service.getClassLoader(),
                    new Class[]{service}, new AnnotatedServiceInvocationHandler<>(restAdapter
                    .create(service), handler));
        }

        return result;
    }

  public static class Builder {
    private final RestAdapter.Builder builder;
    private RequestInterceptor interceptor;
    private boolean testMode;

    public Builder() {
      builder = new RestAdapter.Builder();
    }

      public AuthRestAdapter build() {
          // The user interceptor, possibly null, is wrapped in the composite so token interceptors
          // can be added after build; the same instance is installed on the RestAdapter and kept
          // for create.
          final AuthRequestInterceptor interceptor = new AuthRequestInterceptor(this.interceptor);
          builder.setRequestInterceptor(interceptor);
          return new AuthRestAdapter(builder.build(), interceptor, testMode);
      }

    /**
     * The endpoint for your service
     *
     * @param endpoint
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setEndpoint(Endpoint)}
     */
    public Builder setEndpoint(final Endpoint endpoint) {
      builder.setEndpoint(endpoint);
      return this;
    }

    /**
     * The client used to send retrofit its HTTP requests. Optional.
     *
     * @param client
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setClient(Client)}
     */
    public Builder setClient(final Client client){
      builder.setClient(client);
      return this;
    }

    public Builder setRequestInterceptor(final RequestInterceptor interceptor) {
        // Only stored here; it is wrapped and installed in build, so it must be set before build
        // to take effect.
        this.interceptor = interceptor;
        return this;
    }

    /**
     * The converter used for serialization and deserialization of objects.
     *
     * @param converter
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setConverter(Converter)}
     */
    public Builder setConverter(final Converter converter){
      builder.setConverter(converter);
      return this;
    }

    /**
     * The error handler allows you to customize the type of exception thrown for errors on
     * synchronous requests. Optional.
     *
     * @param errorHandler
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setErrorHandler(ErrorHandler)}
     */
    public Builder setErrorHandler(final ErrorHandler errorHandler){
      builder.setErrorHandler(errorHandler);
      return this;
    }

    /**
     * The log your installing to have a trail of your HTTP requests.
     *
     * @param log
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setLog(RestAdapter.Log)}
     */
    public Builder setLog(final RestAdapter.Log log){
      builder.setLog(log);
      return this;
    }

    /**
     * The log level your installing to have a trail of your HTTP requests.
     *
     * @param logLevel
     * @return {@link Builder} instance
     * @see {@link RestAdapter.Builder#setLogLevel(RestAdapter.LogLevel)}
     */
    public Builder setLogLevel(final RestAdapter.LogLevel logLevel){
      builder.setLogLevel(logLevel);
      return this;
    }
  }
}
