package cow.accounts.data.repository;

import app.webview.login.LoginStateObservable;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds a CowAccountsRepository from the LoginStateObservable resolved at each get() call.
 */
public final class CowAccountsRepository_Factory implements Factory2<CowAccountsRepository> {
  private final Provider3<LoginStateObservable> loggedInProvider;

  public CowAccountsRepository_Factory(Provider3<LoginStateObservable> loggedInProvider) {
    this.loggedInProvider = loggedInProvider;
  }

  @Override
  public CowAccountsRepository get() {
    return newInstance(loggedInProvider.get());
  }

  public static CowAccountsRepository_Factory create(
      Provider3<LoginStateObservable> loggedInProvider) {
    return new CowAccountsRepository_Factory(loggedInProvider);
  }

  public static CowAccountsRepository newInstance(LoginStateObservable loggedIn) {
    return new CowAccountsRepository(loggedIn);
  }
}
