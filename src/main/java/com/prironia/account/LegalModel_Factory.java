/*
 * Creates a new LegalModel on each get call, using whatever API client the stored provider returns
 * at that moment.
 */
package com.prironia.account;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class LegalModel_Factory implements Factory<LegalModel> {
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  public LegalModel_Factory(Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    // Checked only when assertions are enabled.
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  @Override
  public LegalModel get() {
    return new LegalModel(
        authenticatedApiClientProvider.get());
  }

  public static Factory<LegalModel> create(Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    return new LegalModel_Factory(authenticatedApiClientProvider);
  }
}
