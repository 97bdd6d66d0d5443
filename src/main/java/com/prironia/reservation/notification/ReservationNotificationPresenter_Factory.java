/*
 * Supplies a ReservationNotificationPresenter, building a new one on each get() from one Service
 * and one AuthenticatedApiClient taken from the two providers.
 */
package com.prironia.reservation.notification;

import a.a.Factory;

import android.app.Service;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class ReservationNotificationPresenter_Factory implements Factory<ReservationNotificationPresenter> {
  private final Provider<Service> serviceProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * fails later, in get().
   */
  public ReservationNotificationPresenter_Factory(Provider<Service> serviceProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
  }

  @Override
  public ReservationNotificationPresenter get() {  
    // The Service from serviceProvider must implement ReservationNotificationView, or the
    // presenter constructor throws ClassCastException.
    return new ReservationNotificationPresenter(serviceProvider.get(), authenticatedApiClientProvider.get());  }

  public static Factory<ReservationNotificationPresenter> create(Provider<Service> serviceProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider) {  
    return new ReservationNotificationPresenter_Factory(serviceProvider, authenticatedApiClientProvider);
  }
}
