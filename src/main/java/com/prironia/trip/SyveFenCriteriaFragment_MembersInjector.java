/*
 * Fills the two injected fields of SyveFenCriteriaFragment from providers held since construction.
 * injectMembers calls get() on each provider at injection time and assigns cowClient and
 * sharedPreferenceWrapper directly; a null fragment throws NullPointerException.
 */
package com.prironia.trip;

import a.b_2;

import c.a.a_2;

import com.prironia.cow.client.CowClient;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class SyveFenCriteriaFragment_MembersInjector implements b_2<SyveFenCriteriaFragment> {
  private final a_2<CowClient> cowClientProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  public SyveFenCriteriaFragment_MembersInjector(
      a_2<CowClient> cowClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;  
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  public static b_2<SyveFenCriteriaFragment> create(
      a_2<CowClient> cowClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    return new SyveFenCriteriaFragment_MembersInjector(cowClientProvider, sharedPreferenceWrapperProvider);
  }

  @Override
  public void injectMembers(SyveFenCriteriaFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cowClient = cowClientProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
  }
}
