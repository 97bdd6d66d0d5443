/*
 * Assigns a ResetPasswordActivity's preference wrapper field from a provider, fetching a new value
 * from it on each injectMembers call.
 */
package com.prironia.account;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<SharedPreferenceWrapper> preferenceWrapperProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<SharedPreferenceWrapper> preferenceWrapperProvider) {
    assert preferenceWrapperProvider != null;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<SharedPreferenceWrapper> preferenceWrapperProvider) {
    return new ResetPasswordActivity_MembersInjector(preferenceWrapperProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Fails at once on a null instance instead of letting the field assignment throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This works because the field is package-private and this class is in the same package.
    instance.preferenceWrapper = preferenceWrapperProvider.get();
  }
}
