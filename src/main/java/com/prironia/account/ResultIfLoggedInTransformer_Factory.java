/*
 * Supplies a new ResultIfLoggedInTransformer on each get call, built around whatever
 * AccountController the provider returns. The type parameter is only passed through to the
 * transformer.
 */
package com.prironia.account;

import a.a.Factory;

import c.a.Provider;

public final class ResultIfLoggedInTransformer_Factory<T>  implements Factory<ResultIfLoggedInTransformer<T>> {
  private final Provider<AccountController> accountControllerProvider;

  public ResultIfLoggedInTransformer_Factory(Provider<AccountController> accountControllerProvider) {
    // Checked only when assertions are enabled.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public ResultIfLoggedInTransformer<T> get() {
    return new ResultIfLoggedInTransformer<T>(
        accountControllerProvider.get());
  }

  public static <T> Factory<ResultIfLoggedInTransformer<T>> create(Provider<AccountController> accountControllerProvider) {
    return new ResultIfLoggedInTransformer_Factory<T>(accountControllerProvider);
  }
}
