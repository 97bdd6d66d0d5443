/*
 * Fills the environment field of AcceptTermsDialogFragment: the object given to create or the
 * constructor is stored, and each injectMembers call assigns what its get() returns.
 */
package com.prironia.fragment.dialog;

import a.b_2;

import c.a.a_2;

import com.prironia.persist.EnvironmentManager;

public final class AcceptTermsDialogFragment_MembersInjector implements b_2<AcceptTermsDialogFragment> {
  private final a_2<EnvironmentManager> environmentProvider;

  public AcceptTermsDialogFragment_MembersInjector(a_2<EnvironmentManager> environmentProvider) {  
    // The assert only runs with assertions enabled; otherwise a null is stored and fails later at
    // get().
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
  }

  public static b_2<AcceptTermsDialogFragment> create(a_2<EnvironmentManager> environmentProvider) {  
    return new AcceptTermsDialogFragment_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(AcceptTermsDialogFragment instance) {  
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.environment = environmentProvider.get();
  }
}
