/*
 * Creates a new ReservationNotificationPresenter on each get call, pulling the alarm manager and
 * the API client from their providers at that moment. Whether instances are shared therefore
 * depends on those providers.
 */
package com.prironia.reservation;

import b.a.Factory;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

import d.a.Provider;

/**
 * A {@link Factory} for {@link ReservationNotificationPresenter} instances.
 */
public final class ReservationNotificationPresenter_Factory implements Factory<ReservationNotificationPresenter> {
  private final Provider<ReservationAlarmManager> reservationAlarmManagerProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  public ReservationNotificationPresenter_Factory(Provider<ReservationAlarmManager> reservationAlarmManagerProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    // Both checks run only when assertions are enabled; with them off, a null provider surfaces as
    // a NullPointerException on the first get.
    assert reservationAlarmManagerProvider != null;
    this.reservationAlarmManagerProvider = reservationAlarmManagerProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  @Override
  public ReservationNotificationPresenter get() {
    // Dependencies are fetched in constructor order, alarm manager first, then the API client.
    return new ReservationNotificationPresenter(reservationAlarmManagerProvider.get(), authenticatedApiClientProvider.get());
  }

  /** Creates a factory for {@link ReservationNotificationPresenter} instances. */
  public static Factory<ReservationNotificationPresenter> create(Provider<ReservationAlarmManager> reservationAlarmManagerProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {
    return new ReservationNotificationPresenter_Factory(reservationAlarmManagerProvider, authenticatedApiClientProvider);
  }
}
