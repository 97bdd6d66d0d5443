/*
 * Creates a new TokenExpirationTimer on each get(), passing it the Scheduler taken from the single
 * provider; newInstance builds one from a Scheduler the caller already holds.
 */
package authentication.data;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSessionFactory implements Factory<TokenExpirationTimer> {
  private final Provider<Scheduler> provider;

  public UserSessionFactory(Provider<Scheduler> provider) {
    this.provider = provider;
  }

  public static UserSessionFactory create(Provider<Scheduler> provider) {
    return new UserSessionFactory(provider);
  }

  public static TokenExpirationTimer newInstance(Scheduler scheduler) {
    return new TokenExpirationTimer(scheduler);
  }

  @Override
  public TokenExpirationTimer get() {
    return newInstance(provider.get());
  }
}
