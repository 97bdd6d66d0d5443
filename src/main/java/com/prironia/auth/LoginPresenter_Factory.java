/*
 * Builds LoginPresenter objects from three injected sources, one each for the Activity, the
 * AccountController and the SmartLockProvider. The constructor only stores the sources. Each get()
 * asks every source for a value at that moment and passes the three values to a new
 * LoginPresenter, so each call returns a fresh presenter. create() is a static shortcut for the
 * constructor.
 */
package com.prironia.auth;

import a.a.b_2;

import android.app.Activity;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.smartlock.SmartLockProvider;

public final class LoginPresenter_Factory implements b_2<LoginPresenter> {
  private final a_2<Activity> activityProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<SmartLockProvider> smartLockProvider;

  public LoginPresenter_Factory(
      a_2<Activity> activityProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<SmartLockProvider> smartLockProvider) {
    // These null checks run only when assertions are enabled; otherwise a null source is stored
    // and the error surfaces on the first get().
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert smartLockProvider != null;
    this.smartLockProvider = smartLockProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        activityProvider.get(), accountControllerProvider.get(), smartLockProvider.get());
  }

  public static b_2<LoginPresenter> create(
      a_2<Activity> activityProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<SmartLockProvider> smartLockProvider) {
    return new LoginPresenter_Factory(
        activityProvider, accountControllerProvider, smartLockProvider);
  }
}
