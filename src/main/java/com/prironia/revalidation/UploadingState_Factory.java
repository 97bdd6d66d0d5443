/*
 * Builds an UploadingState on each get call, passing the AccountController taken from the stored
 * provider.
 */
package com.prironia.revalidation;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;

public final class UploadingState_Factory implements b_2<UploadingState> {
  private final a_2<AccountController> accountControllerProvider;

  public UploadingState_Factory(a_2<AccountController> accountControllerProvider) {  
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public UploadingState get() {  
    // No caching happens here: every get returns a new instance with its own state subject and its
    // own login-driven stream.
    return new UploadingState(accountControllerProvider.get());
  }

  public static b_2<UploadingState> create(a_2<AccountController> accountControllerProvider) {  
    return new UploadingState_Factory(accountControllerProvider);
  }
}
