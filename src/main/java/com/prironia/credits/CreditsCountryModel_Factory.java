/*
 * Creates a new CreditsCountryModel on each get call from the current value of the stored
 * CurrentCountryProvider provider.
 */
package com.prironia.credits;

import a.a.b_2;

import c.a.a_2;

import com.prironia.location.CurrentCountryProvider;

public final class CreditsCountryModel_Factory implements b_2<CreditsCountryModel> {
  private final a_2<CurrentCountryProvider> currentCountryProvider;

  public CreditsCountryModel_Factory(a_2<CurrentCountryProvider> currentCountryProvider) {  
    // Checked only with assertions enabled; a stored null makes get fail with a
    // NullPointerException.
    assert currentCountryProvider != null;
    this.currentCountryProvider = currentCountryProvider;
  }

  @Override
  public CreditsCountryModel get() {  
    return new CreditsCountryModel(currentCountryProvider.get());
  }

  public static b_2<CreditsCountryModel> create(
      a_2<CurrentCountryProvider> currentCountryProvider) {  
    return new CreditsCountryModel_Factory(currentCountryProvider);
  }
}
