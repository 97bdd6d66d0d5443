/*
 * Fills the two package-visible fields of a ReservationNotificationService, the presenter and the
 * handler, with one object from each provider per injectMembers call. create is a static shortcut
 * for the constructor, which keeps the two providers for later calls.
 */
package com.prironia.reservation.notification;

import a.MembersInjector;

import c.a.Provider;

public final class ReservationNotificationService_MembersInjector implements MembersInjector<ReservationNotificationService> {
  private final Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider;
  private final Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider;

  public ReservationNotificationService_MembersInjector(Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider) {  
    assert reservationNotificationPresenterProvider != null;
    this.reservationNotificationPresenterProvider = reservationNotificationPresenterProvider;
    assert reservationNotificationHandlerProvider != null;
    this.reservationNotificationHandlerProvider = reservationNotificationHandlerProvider;
  }

  public static MembersInjector<ReservationNotificationService> create(Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider) {  
    return new ReservationNotificationService_MembersInjector(reservationNotificationPresenterProvider, reservationNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(ReservationNotificationService instance) {  
    // A null target fails here with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the service declares these fields without an access
    // modifier in this same package.
    instance.reservationNotificationPresenter = reservationNotificationPresenterProvider.get();
    instance.reservationNotificationHandler = reservationNotificationHandlerProvider.get();
  }

}
