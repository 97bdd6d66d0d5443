/*
 * Builds a ReservationModel from six Provider values, one for each constructor argument. Instances
 * of the factory come from the constructor or from create, and each get() call fetches every
 * dependency and returns a new model.
 */
package com.prironia.reservation;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.account.ResultIfLoggedInTransformer;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.client.CowClient;
import com.prironia.model.Vehicle;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.reservation.notification.ReservationNotificationHandler;

public final class ReservationModel_Factory implements Factory<ReservationModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CowClient> cowClientProvider;

  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final Provider<VehicleProvider> vehicleProvider;

  private final Provider<ResultIfLoggedInTransformer<Vehicle>> loggedInTransformerProvider;

  private final Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider;

  public ReservationModel_Factory(
      Provider<Context> contextProvider,
      Provider<CowClient> cowClientProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<VehicleProvider> vehicleProvider,
      Provider<ResultIfLoggedInTransformer<Vehicle>> loggedInTransformerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider) { 
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
    assert loggedInTransformerProvider != null;
    this.loggedInTransformerProvider = loggedInTransformerProvider;
    assert reservationNotificationHandlerProvider != null;
    this.reservationNotificationHandlerProvider = reservationNotificationHandlerProvider;
  }

  @Override
  public ReservationModel get() {
    // Providers are read in the constructor's parameter order on every call, and no instance is
    // cached, so each call returns a separate model with its own subjects and pending state.
    return new ReservationModel(
        contextProvider.get(),
        cowClientProvider.get(),
        authenticatedApiClientProvider.get(),
        vehicleProvider.get(),
        loggedInTransformerProvider.get(),
        reservationNotificationHandlerProvider.get());
  }

  /**
   * Static entry point that returns a new factory wrapping the same six providers, typed as
   * Factory<ReservationModel>.
   */
  public static Factory<ReservationModel> create(
      Provider<Context> contextProvider,
      Provider<CowClient> cowClientProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<VehicleProvider> vehicleProvider,
      Provider<ResultIfLoggedInTransformer<Vehicle>> loggedInTransformerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider) {  
    return new ReservationModel_Factory(
        contextProvider, cowClientProvider, authenticatedApiClientProvider, vehicleProvider, loggedInTransformerProvider, reservationNotificationHandlerProvider);
  }
}
