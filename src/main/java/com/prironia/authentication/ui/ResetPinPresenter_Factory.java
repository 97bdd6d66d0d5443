/*
 * Builds a new ResetPinPresenter on every get(), pulling the AuthenticatedApiClient from the
 * stored Provider at that moment rather than at construction; create is a static shortcut for the
 * constructor.
 */
package com.prironia.authentication.ui;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class ResetPinPresenter_Factory implements Factory<ResetPinPresenter> {
  private final Provider<AuthenticatedApiClient> apiClientProvider;

  public ResetPinPresenter_Factory(Provider<AuthenticatedApiClient> apiClientProvider) {
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ResetPinPresenter get() {
    return new ResetPinPresenter(apiClientProvider.get());
  }

  public static Factory<ResetPinPresenter> create(
      Provider<AuthenticatedApiClient> apiClientProvider) {
    return new ResetPinPresenter_Factory(apiClientProvider);
  }
}
