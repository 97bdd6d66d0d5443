/*
 * Fills the three package-visible collaborator fields of ReservationService from a_2 holders given
 * at construction. The constructor asserts each holder is non-null, and create is a static
 * shortcut to that constructor.
 */
package com.prironia.communication.service;

import a.b_2;

import c.a.a_2;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.provider.LocationProvider;
import com.prironia.reservation.notification.ReservationNotificationHandler;

public final class ReservationService_MembersInjector implements b_2<ReservationService> {
  private final a_2<LocationProvider> locationProvider;

  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  public ReservationService_MembersInjector(a_2<LocationProvider> locationProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {  assert locationProvider != null;
    this.locationProvider = locationProvider;  assert reservationNotificationHandlerProvider != null;
    this.reservationNotificationHandlerProvider = reservationNotificationHandlerProvider;  assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  public static b_2<ReservationService> create(a_2<LocationProvider> locationProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {  
    return new ReservationService_MembersInjector(locationProvider, reservationNotificationHandlerProvider, authenticatedApiClientProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(ReservationService instance) {  
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each holder's get is called anew on every injection. The three fields are independent, so
    // the order of assignment does not matter, but all three must be set before the service
    // handles a command.
    instance.locationProvider = locationProvider.get();
    instance.reservationNotificationHandler = reservationNotificationHandlerProvider.get();
    instance.authenticatedApiClient = authenticatedApiClientProvider.get();
  }
}
