/*
 * Dagger factory that builds a new WhatsNewPresenter on every get() call. It pulls each dependency
 * from its provider at that moment, so each presenter gets whatever the providers return then.
 */
package com.prironia.whatsnew;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewPresenter_Factory implements Factory<WhatsNewPresenter> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<CreditsToggleProvider> creditsToggleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public WhatsNewPresenter_Factory(
      Provider<AccountController> accountControllerProvider,
      Provider<CreditsToggleProvider> creditsToggleProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    // The null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // fails later, inside get().
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert creditsToggleProvider != null;
    this.creditsToggleProvider = creditsToggleProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  @Override
  public WhatsNewPresenter get() {
    // The arguments follow the constructor order: account, credits, context, preferences. Nothing
    // is cached, so each call runs the onboarding check in the constructor again.
    return new WhatsNewPresenter(
        accountControllerProvider.get(),
        creditsToggleProvider.get(),
        contextProvider.get(),
        sharedPreferenceWrapperProvider.get());
  }

  /**
   * Static entry point that just wraps the constructor.
   */
  public static Factory<WhatsNewPresenter> create(
      Provider<AccountController> accountControllerProvider,
      Provider<CreditsToggleProvider> creditsToggleProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
    return new WhatsNewPresenter_Factory(
        accountControllerProvider,
        creditsToggleProvider,
        contextProvider,
        sharedPreferenceWrapperProvider);
  }
}
