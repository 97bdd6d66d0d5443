/*
 * Supplies a ReservationNotificationHandler, building a new one on every get() call from a Context
 * taken from contextProvider.
 */
package com.prironia.reservation.notification;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

public final class ReservationNotificationHandler_Factory implements Factory<ReservationNotificationHandler> {
  private final Provider<Context> contextProvider;

  public ReservationNotificationHandler_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReservationNotificationHandler get() {  
    // Nothing is cached, but all handlers use the same request code, so separate instances still
    // cancel and replace one another's alarm.
    return new ReservationNotificationHandler(contextProvider.get());  }

  public static Factory<ReservationNotificationHandler> create(Provider<Context> contextProvider) {  
    return new ReservationNotificationHandler_Factory(contextProvider);
  }
}
