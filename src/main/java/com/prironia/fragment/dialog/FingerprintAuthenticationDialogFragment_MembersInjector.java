/*
 * Keeps the SharedPreferenceWrapper supplier given to the constructor or to create, and on each
 * injectMembers call writes its get result into the fragment's package-private
 * sharedPreferenceWrapper field, which must be set before the fragment reads stored PIN data.
 */
package com.prironia.fragment.dialog;

import a.b_2;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class FingerprintAuthenticationDialogFragment_MembersInjector implements b_2<FingerprintAuthenticationDialogFragment> {
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public FingerprintAuthenticationDialogFragment_MembersInjector(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null supplier is accepted
    // here.
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  public static b_2<FingerprintAuthenticationDialogFragment> create(a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
      return new FingerprintAuthenticationDialogFragment_MembersInjector(sharedPreferenceWrapperProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthenticationDialogFragment instance) {  
    // A null target is rejected up front with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
  }
}
