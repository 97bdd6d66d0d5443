/*
 * Builds a new ReservationAlarmManager on every get call, reading the Context from the provider at
 * that moment rather than at construction.
 */
package com.prironia.reservation;

import android.content.Context;

import b.a.Factory;

import d.a.Provider;

/**
 * A {@link Factory} for {@link ReservationAlarmManager} instances.
 */
public final class ReservationAlarmManager_Factory implements Factory<ReservationAlarmManager> {
  private final Provider<Context> contextProvider;

  public ReservationAlarmManager_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReservationAlarmManager get() {
    return new ReservationAlarmManager(contextProvider.get());
  }

  /** Creates a factory for {@link ReservationAlarmManager} instances. */
  public static Factory<ReservationAlarmManager> create(
      Provider<Context> contextProvider) {
    return new ReservationAlarmManager_Factory(contextProvider);
  }
}
