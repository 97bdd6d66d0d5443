/*
 * Dagger members injector that fills CreditsFragment's four presenter fields from providers.
 * create or the constructor store one Provider per presenter, and injectMembers asks each provider
 * for an instance and writes it straight into the fragment's package-private fields. Whether a
 * call yields new or shared presenters depends on the providers' bindings.
 */
package com.prironia.credits;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditsFragment_MembersInjector implements MembersInjector<CreditsFragment> {
  private final Provider<CreditOverviewPresenter> creditOverviewPresenterProvider;

  private final Provider<CreditPackagesPresenter> creditPackagesPresenterProvider;

  private final Provider<ExpirationWarningPresenter> expirationWarningPresenterProvider;

  private final Provider<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider;

  public CreditsFragment_MembersInjector(
      Provider<CreditOverviewPresenter> creditOverviewPresenterProvider,
      Provider<CreditPackagesPresenter> creditPackagesPresenterProvider,
      Provider<ExpirationWarningPresenter> expirationWarningPresenterProvider,
      Provider<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert creditOverviewPresenterProvider != null;
    this.creditOverviewPresenterProvider = creditOverviewPresenterProvider;
    assert creditPackagesPresenterProvider != null;
    this.creditPackagesPresenterProvider = creditPackagesPresenterProvider;
    assert expirationWarningPresenterProvider != null;
    this.expirationWarningPresenterProvider = expirationWarningPresenterProvider;
    assert creditMenuOptionsPresenterProvider != null;
    this.creditMenuOptionsPresenterProvider = creditMenuOptionsPresenterProvider;
  }

  /**
   * Static factory that just forwards to the constructor, so it performs the same assertions.
   */
  public static MembersInjector<CreditsFragment> create(
      Provider<CreditOverviewPresenter> creditOverviewPresenterProvider,
      Provider<CreditPackagesPresenter> creditPackagesPresenterProvider,
      Provider<ExpirationWarningPresenter> expirationWarningPresenterProvider,
      Provider<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider) {
    return new CreditsFragment_MembersInjector(
        creditOverviewPresenterProvider,
        creditPackagesPresenterProvider,
        expirationWarningPresenterProvider,
        creditMenuOptionsPresenterProvider);
  }

  @Override
  public void injectMembers(CreditsFragment instance) {
    // Unlike the constructor checks, this null check always runs, throwing before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order; a provider that throws leaves the later fields
    // unset.
    instance.creditOverviewPresenter = creditOverviewPresenterProvider.get();
    instance.creditPackagesPresenter = creditPackagesPresenterProvider.get();
    instance.expirationWarningPresenter = expirationWarningPresenterProvider.get();
    instance.creditMenuOptionsPresenter = creditMenuOptionsPresenterProvider.get();
  }
}
