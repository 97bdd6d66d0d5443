/*
 * Fills the prefs field of ConfirmRentDialog: the object given to create or the constructor is
 * stored, and each injectMembers call assigns what its get() returns.
 */
package com.prironia.fragment.dialog;

import a.b_2;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class ConfirmRentDialog_MembersInjector implements b_2<ConfirmRentDialog> {
  private final a_2<SharedPreferenceWrapper> prefsProvider;

  public ConfirmRentDialog_MembersInjector(a_2<SharedPreferenceWrapper> prefsProvider) {  
    // Only checked with assertions enabled; otherwise a null is stored and fails later at get().
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static b_2<ConfirmRentDialog> create(a_2<SharedPreferenceWrapper> prefsProvider) {  
    return new ConfirmRentDialog_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ConfirmRentDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs when the dialog calls inject, before prefs is used in the checkbox listener.
    instance.prefs = prefsProvider.get();
  }
}
