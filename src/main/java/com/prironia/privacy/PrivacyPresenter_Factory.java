/*
 * Creates a new PrivacyPresenter on every get() and resolves the PrivacyModel provider each time,
 * so whether presenters share a model depends on how that provider is scoped.
 */
package com.prironia.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPresenter_Factory implements Factory<PrivacyPresenter> {
  private final Provider<PrivacyModel> privacyModelProvider;

  public PrivacyPresenter_Factory(Provider<PrivacyModel> privacyModelProvider) {
    assert privacyModelProvider != null;
    this.privacyModelProvider = privacyModelProvider;
  }

  @Override
  public PrivacyPresenter get() {
    return new PrivacyPresenter(privacyModelProvider.get());
  }

  public static Factory<PrivacyPresenter> create(Provider<PrivacyModel> privacyModelProvider) {  
      return new PrivacyPresenter_Factory(privacyModelProvider);
  }
}
