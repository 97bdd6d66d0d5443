/*
 * Builds an AuthenticationModel from four providers. create or the constructor stores them, and
 * each get call asks every provider for an instance and returns a new model. No model is cached,
 * so whatever two models share depends only on what the providers return.
 */
package com.prironia.account;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.service.LegalRequestsExecutor;

public final class AuthenticationModel_Factory implements Factory<AuthenticationModel> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<LegalRequestsExecutor> legalRequestsExecutorProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  public AuthenticationModel_Factory(
      Provider<AccountController> accountControllerProvider,
      Provider<LegalRequestsExecutor> legalRequestsExecutorProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, on the first get call.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert legalRequestsExecutorProvider != null;
    this.legalRequestsExecutorProvider = legalRequestsExecutorProvider;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  @Override
  public AuthenticationModel get() {
    // The argument order must match the AuthenticationModel constructor: controller, legal request
    // executor, presenter, then API client.
    return new AuthenticationModel(
        accountControllerProvider.get(),
        legalRequestsExecutorProvider.get(),
        accountPresenterProvider.get(),
        authenticatedApiClientProvider.get());
  }

  public static Factory<AuthenticationModel> create(
      Provider<AccountController> accountControllerProvider,
      Provider<LegalRequestsExecutor> legalRequestsExecutorProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    // Static entry point that does the same as calling the constructor.
    return new AuthenticationModel_Factory(
        accountControllerProvider, legalRequestsExecutorProvider, accountPresenterProvider, authenticatedApiClientProvider);
  }
}
