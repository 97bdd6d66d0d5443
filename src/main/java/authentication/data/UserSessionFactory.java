package authentication.data;

import concurrency.Scheduler;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds a new TokenExpirationTimer on every get(); nothing here caches the result.
 */
public final class UserSessionFactory implements Factory2<TokenExpirationTimer> {
  private final Provider3<Scheduler> provider;

  public UserSessionFactory(Provider3<Scheduler> provider) {
    this.provider = provider;
  }

  public static UserSessionFactory create(Provider3<Scheduler> provider) {
    return new UserSessionFactory(provider);
  }

  public static TokenExpirationTimer newInstance(Scheduler scheduler) {
    return new TokenExpirationTimer(scheduler);
  }

  @Override
  public TokenExpirationTimer get() {
    // The scheduler is resolved at each call, so each timer gets whatever the provider hands out
    // then.
    return newInstance(provider.get());
  }
}
