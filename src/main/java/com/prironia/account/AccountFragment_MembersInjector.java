/*
 * Fills the three injected fields of AccountFragment using Dagger's MembersInjector contract. It
 * keeps one Provider per field, and create is a static factory for it. injectMembers is called
 * through the application component in onAttach, and it pulls a value from each provider into the
 * fragment's package-private fields, so those fields are set before any lifecycle method uses
 * them.
 */
package com.prironia.account;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.revalidation.UploadingState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<UploadingState> revalidationUploadingStateProvider;
  private final Provider<AccountNotificationsProvider> accountNotificationsProvider;

  public AccountFragment_MembersInjector(
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<UploadingState> revalidationUploadingStateProvider,
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert revalidationUploadingStateProvider != null;
    this.revalidationUploadingStateProvider = revalidationUploadingStateProvider;
    assert accountNotificationsProvider != null;
    this.accountNotificationsProvider = accountNotificationsProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<UploadingState> revalidationUploadingStateProvider,
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    return new AccountFragment_MembersInjector(
        authenticatedApiClientProvider,
        revalidationUploadingStateProvider,
        accountNotificationsProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A null fragment fails at once, with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each injection calls get() again, so whether fragments share an instance depends on each
      // provider's scope.
      instance.authenticatedApiClient = authenticatedApiClientProvider.get();
      instance.revalidationUploadingState = revalidationUploadingStateProvider.get();
      instance.accountNotificationsProvider = accountNotificationsProvider.get();
    }
  }
}
