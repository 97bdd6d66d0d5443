/*
 * Dagger factory that builds a CowAccountsRepository around a LoginStateObservable. get() resolves
 * the observable through its provider on every call and passes it to newInstance, which calls the
 * repository constructor directly for callers already holding the observable.
 */
package cow.accounts.data.repository;

import app.webview.login.LoginStateObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowAccountsRepository_Factory implements Factory<CowAccountsRepository> {
  private final Provider<LoginStateObservable> loggedInProvider;

  public CowAccountsRepository_Factory(Provider<LoginStateObservable> loggedInProvider) {
    this.loggedInProvider = loggedInProvider;
  }

  @Override
  public CowAccountsRepository get() {
    return newInstance(loggedInProvider.get());
  }

  public static CowAccountsRepository_Factory create(
      Provider<LoginStateObservable> loggedInProvider) {
    return new CowAccountsRepository_Factory(loggedInProvider);
  }

  public static CowAccountsRepository newInstance(LoginStateObservable loggedIn) {
    return new CowAccountsRepository(loggedIn);
  }
}
