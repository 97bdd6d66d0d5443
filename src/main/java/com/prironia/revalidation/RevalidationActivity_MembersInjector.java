/*
 * Fills RevalidationActivity's two @Inject fields, following the Dagger MembersInjector contract.
 * The constructor keeps one Provider per field, and injectMembers asks each provider for a value
 * and writes it straight into the package-visible field. The activity calls inject in onCreate,
 * before it reads either field.
 */
package com.prironia.revalidation;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RevalidationActivity_MembersInjector implements MembersInjector<RevalidationActivity> {
  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private final Provider<RevalidationEncodingModel> revalidationEncodingModelProvider;

  public RevalidationActivity_MembersInjector(
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingModelProvider) {
    // These asserts run only when assertions are enabled, so a null provider is otherwise stored
    // unchecked.
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert revalidationEncodingModelProvider != null;
    this.revalidationEncodingModelProvider = revalidationEncodingModelProvider;
  }

  public static MembersInjector<RevalidationActivity> create(
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingModelProvider) {
    return new RevalidationActivity_MembersInjector(
        sharedPreferenceWrapperProvider, revalidationEncodingModelProvider);
  }

  @Override
  public void injectMembers(RevalidationActivity instance) {
    // Null is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once for each field per injection; whether the value is shared across
    // activities depends on the provider's scope.
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.revalidationEncodingModel = revalidationEncodingModelProvider.get();
  }
}
