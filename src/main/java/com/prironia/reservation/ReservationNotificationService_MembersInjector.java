/*
 * Fills the presenter field of a ReservationNotificationService from a provider, fetching a fresh
 * value on every injectMembers call. The field must stay non-private for the direct assignment
 * below to compile.
 */
package com.prironia.reservation;

import b.MembersInjector;

import d.a.Provider;

/**
 * A {@link MembersInjector} for {@link ReservationNotificationService} instances.
 */
public final class ReservationNotificationService_MembersInjector implements MembersInjector<ReservationNotificationService> {

  private final Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider;

  public ReservationNotificationService_MembersInjector(Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider) {
    // Enforced only when assertions are enabled.
    assert reservationNotificationPresenterProvider != null;
    this.reservationNotificationPresenterProvider = reservationNotificationPresenterProvider;
  }

  @Override
  public void injectMembers(ReservationNotificationService instance) {
    // Unlike the constructor's assertion, this check always runs and throws before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reservationNotificationPresenter = reservationNotificationPresenterProvider.get();
  }

  /** Creates a factory for creating {@link ReservationNotificationService} instances with members injected. */
  public static MembersInjector<ReservationNotificationService> create(Provider<ReservationNotificationPresenter> reservationNotificationPresenterProvider) {
    return new ReservationNotificationService_MembersInjector(reservationNotificationPresenterProvider);
  }
}
