/*
 * Fills the injectable fields of an Application from five providers. The static create method and
 * the constructor build the same injector, holding one provider per field. injectMembers then asks
 * each provider for a value and assigns it to the matching field on the given instance. Providers
 * are asked on every call, so whether two injected instances share an object depends only on what
 * each provider returns.
 */
package com.prironia.application;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.persist.EnvironmentManager;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import a.MembersInjector;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<SharedPreferenceWrapper> preferencesProvider;
  private final Provider<EnvironmentManager> environmentManagerProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<OpenPaymentsApiClient> openPaymentsApiClientProvider;
  private final Provider<TrafficCounter> trafficCounterProvider;

  public Application_MembersInjector(
      Provider<SharedPreferenceWrapper> preferencesProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<OpenPaymentsApiClient> openPaymentsApiClientProvider,
      Provider<TrafficCounter> trafficCounterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored here
    // and only fails later, when injectMembers calls get on it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert environmentManagerProvider != null;
    this.environmentManagerProvider = environmentManagerProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert openPaymentsApiClientProvider != null;
    this.openPaymentsApiClientProvider = openPaymentsApiClientProvider;
    assert trafficCounterProvider != null;
    this.trafficCounterProvider = trafficCounterProvider;
  }

  public static MembersInjector<Application> create(
      Provider<SharedPreferenceWrapper> preferencesProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<OpenPaymentsApiClient> openPaymentsApiClientProvider,
      Provider<TrafficCounter> trafficCounterProvider) {
    return new Application_MembersInjector(
        preferencesProvider,
        environmentManagerProvider,
        authenticatedApiClientProvider,
        openPaymentsApiClientProvider,
        trafficCounterProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // A null instance is rejected before any provider is called, so no provider does work for an
    // injection that cannot happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Fields are filled in this fixed order; if a provider throws, the fields above stay
      // assigned and the ones below keep their previous values.
      instance.preferences = preferencesProvider.get();
      instance.environmentManager = environmentManagerProvider.get();
      instance.authenticatedApiClient = authenticatedApiClientProvider.get();
      instance.openPaymentsApiClient = openPaymentsApiClientProvider.get();
      instance.trafficCounter = trafficCounterProvider.get();
    }
  }
}
