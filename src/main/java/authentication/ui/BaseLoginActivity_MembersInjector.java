package authentication.ui;

import accounts.AccountManager;

import analytics.appsflyer.AppsFlyerEmailWrapper;
import analytics.appsflyer.AppsFlyerTracker;

import inject.Lazy;
import app.inject.MembersInjector;

import concurrency.Scheduler;

import storage.SharedPreferenceWrapper;

/**
 * Static setters for the fields BaseLoginActivity declares. Subclass injectors call these so the
 * base fields are filled in one place.
 */
public final class BaseLoginActivity_MembersInjector implements MembersInjector<BaseLoginActivity> {
  /**
   * Despite the name, this assigns the lazy AccountManager to accountManager.
   */
  public static void injectNavigator(BaseLoginActivity instance, Lazy<AccountManager> navigator) {
    instance.accountManager = navigator;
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
   * Schedulers and preferences are stored as instances; the other three fields hold Lazy wrappers.
   */
  public static void injectSchedulers(BaseLoginActivity instance, Scheduler schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectPreferences(
      BaseLoginActivity instance, SharedPreferenceWrapper preferences) {
    instance.preferences = preferences;
  }
}
