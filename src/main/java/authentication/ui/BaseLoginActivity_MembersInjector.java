/*
 * Static setters that write login-related dependencies straight into BaseLoginActivity fields. The
 * account manager and both AppsFlyer helpers arrive as Lazy handles, while the scheduler and
 * preferences arrive as resolved objects. The activity injectors call these after the
 * BaseWebViewActivityMembersInjector setters.
 */
package authentication.ui;

import app.authenticator.AccountManager;

import analytics.appsflyer.AppsFlyerEmailWrapper;
import analytics.appsflyer.AppsFlyerTracker;

import dagger.Lazy;

import io.reactivex.rxjava3.core.Scheduler;

import storage.SharedPreferenceWrapper;

public final class BaseLoginActivity_MembersInjector {
  /**
   * Despite the name, this assigns the lazy AccountManager to accountManagerWrapper.
   */
  public static void injectNavigator(BaseLoginActivity instance, Lazy<AccountManager> navigator) {
    instance.accountManagerWrapper = navigator;
  }

  public static void injectAppsFlyerEmailWrapper(
      BaseLoginActivity instance, Lazy<AppsFlyerEmailWrapper> appsFlyerEmailWrapper) {
    instance.appsFlyerEmailWrapper = appsFlyerEmailWrapper;
  }

  public static void injectAppsFlyerTracker(
      BaseLoginActivity instance, Lazy<AppsFlyerTracker> appsFlyerTracker) {
    instance.appsFlyerTracker = appsFlyerTracker;
  }

  /**
   * The scheduler passed in is stored in the field mainScheduler.
   */
  public static void injectSchedulers(BaseLoginActivity instance, Scheduler schedulers) {
    instance.mainScheduler = schedulers;
  }

  public static void injectPreferences(
      BaseLoginActivity instance, SharedPreferenceWrapper preferences) {
    instance.preferenceWrapper = preferences;
  }
}
