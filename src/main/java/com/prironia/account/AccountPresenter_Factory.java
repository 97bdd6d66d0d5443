/*
 * Builds a new AccountPresenter from the FragmentActivity provider on each get() call. Its
 * constructor's null check runs only when Java assertions are enabled.
 */
package com.prironia.account;

import dagger.internal.Factory;

import android.support.v4.app.FragmentActivity;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<FragmentActivity> fragmentActivityProvider;

  public AccountPresenter_Factory(Provider<FragmentActivity> fragmentActivityProvider) {
    assert fragmentActivityProvider != null;
    this.fragmentActivityProvider = fragmentActivityProvider;
  }

  @Override
  public AccountPresenter get() {
    return new AccountPresenter(fragmentActivityProvider.get());
  }

  public static Factory<AccountPresenter> create(
      Provider<FragmentActivity> fragmentActivityProvider) {
    return new AccountPresenter_Factory(fragmentActivityProvider);
  }
}
