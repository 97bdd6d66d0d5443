/*
 * Creates DrawerMenuPresenter objects from ten stored a_2 objects. The constructor, or the static
 * create, stores them in final fields that are never replaced. Each call to get calls get on every
 * stored a_2 and passes the ten results, in constructor parameter order, to a new presenter.
 * Nothing is cached here, so every get call yields a separate presenter instance, while whether
 * the values inside it are shared or fresh is up to the a_2 objects.
 */
package com.prironia.navigation;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.credits.CreditOverviewProvider;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.payment.PaymentsProvider;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.smartlock.SmartLockProvider;

public final class DrawerMenuPresenter_Factory implements b_2<DrawerMenuPresenter> {
  /**
   * The fields mirror the constructor's parameter order, which get reuses when it passes values
   * positionally to DrawerMenuPresenter's constructor.
   */
  private final a_2<Context> contextProvider;
  private final a_2<RegionModel> regionModelProvider;
  private final a_2<SmartLockProvider> smartLockProvider;
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<AccountNotificationsProvider> accountNotificationsProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;
  private final a_2<CreditsToggleProvider> creditsToggleProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<CreditOverviewProvider> creditOverviewProvider;
  private final a_2<PaymentsProvider> paymentsProvider;

  public DrawerMenuPresenter_Factory(a_2<Context> contextProvider,
      a_2<RegionModel> regionModelProvider, a_2<SmartLockProvider> smartLockProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<AccountNotificationsProvider> accountNotificationsProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<CreditOverviewProvider> creditOverviewProvider,
      a_2<PaymentsProvider> paymentsProvider) {
    // These asserts run only when the JVM has assertions enabled (-ea). Without that flag a null
    // argument is stored silently and surfaces later as a NullPointerException when get
    // dereferences that field.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
    assert smartLockProvider != null;
    this.smartLockProvider = smartLockProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert accountNotificationsProvider != null;
    this.accountNotificationsProvider = accountNotificationsProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert creditsToggleProvider != null;
    this.creditsToggleProvider = creditsToggleProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert creditOverviewProvider != null;
    this.creditOverviewProvider = creditOverviewProvider;
    assert paymentsProvider != null;
    this.paymentsProvider = paymentsProvider;
  }

  @Override
  public DrawerMenuPresenter get() {
    // The get calls on the a_2 fields run when the presenter is created, not when the factory is
    // built, and they run in argument order: context first, payments last.
    return new DrawerMenuPresenter(
        contextProvider.get(),
        regionModelProvider.get(),
        smartLockProvider.get(),
        accountControllerProvider.get(),
        accountNotificationsProvider.get(),
        currentLocationProvider.get(),
        creditsToggleProvider.get(),
        sharedPreferenceWrapperProvider.get(),
        creditOverviewProvider.get(),
        paymentsProvider.get());
  }

  /**
   * Returns the same kind of object as calling the constructor, but typed as the b_2 interface, so
   * callers depend only on that interface and not on this concrete class.
   */
  public static b_2<DrawerMenuPresenter> create(a_2<Context> contextProvider,
      a_2<RegionModel> regionModelProvider, a_2<SmartLockProvider> smartLockProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<AccountNotificationsProvider> accountNotificationsProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<CreditOverviewProvider> creditOverviewProvider,
      a_2<PaymentsProvider> paymentsProvider) {
    return new DrawerMenuPresenter_Factory(
        contextProvider,
        regionModelProvider,
        smartLockProvider,
        accountControllerProvider,
        accountNotificationsProvider,
        currentLocationProvider,
        creditsToggleProvider,
        sharedPreferenceWrapperProvider,
        creditOverviewProvider,
        paymentsProvider);
  }
}
