/*
 * Builds a new ContactActivityPresenter on each get() call, pulling a CurrentLocationProvider from
 * the held currentLocationProvider at that moment.
 */
package com.prironia.contacts;

import a.a.b_2;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;

public final class ContactActivityPresenter_Factory implements b_2<ContactActivityPresenter> {
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public ContactActivityPresenter_Factory(a_2<CurrentLocationProvider> currentLocationProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null is stored and fails later in
    // get().
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public ContactActivityPresenter get() {
    return new ContactActivityPresenter(currentLocationProvider.get());
  }

  public static b_2<ContactActivityPresenter> create(
      a_2<CurrentLocationProvider> currentLocationProvider) {
    return new ContactActivityPresenter_Factory(currentLocationProvider);
  }
}
