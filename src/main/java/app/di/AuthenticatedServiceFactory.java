/*
 * Dagger factory for an ApiCallLogger that the module builds from two Retrofit instances and an
 * AuthenticatedCallWrapper. Here the static create does the building and the static provide
 * constructs the factory, the reverse of the other factories in this package, so callers must
 * choose by return type. get draws one value from each of the three providers per call and passes
 * them in constructor order.
 */
package app.di;

import app.config.ApiCallLogger;

import communication.net.AuthenticatedCallWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticatedServiceFactory implements Factory<ApiCallLogger> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Has the same type as retrofitProvider and is told apart only by position, so swapping the two
   * at construction swaps the Retrofit arguments given to provideApiCallWrapper.
   */
  private final Provider<Retrofit> retrofitProvider2;

  private final Provider<AuthenticatedCallWrapper> callWrapperProvider;

  public AuthenticatedServiceFactory(NetworkModule module,
                                     Provider<Retrofit> retrofitProvider,
                                     Provider<Retrofit> retrofitProvider2,
                                     Provider<AuthenticatedCallWrapper> callWrapperProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.retrofitProvider2 = retrofitProvider2;
    this.callWrapperProvider = callWrapperProvider;
  }

  public static ApiCallLogger create(NetworkModule module, Retrofit retrofitProvider,
                                     Retrofit retrofitProvider2,
                                     AuthenticatedCallWrapper callWrapperProvider) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideApiCallWrapper(retrofitProvider, retrofitProvider2, callWrapperProvider));
  }

  /**
   * Only builds the factory; no provider is queried until get is called.
   */
  public static AuthenticatedServiceFactory provide(NetworkModule module,
                                                    Provider<Retrofit> retrofitProvider,
                                                    Provider<Retrofit> retrofitProvider2,
                                                    Provider<AuthenticatedCallWrapper> provider3) {
    return new AuthenticatedServiceFactory(module, retrofitProvider, retrofitProvider2, provider3);
  }

  @Override public ApiCallLogger get() {
    // Each call fetches fresh values from all three providers, so reuse of the Retrofits or
    // wrapper depends on their scope.
    return create(module, retrofitProvider.get(), retrofitProvider2.get(), callWrapperProvider.get());
  }
}
