package com.melbebex.invers.bluetooth.connection.internal.redux;

import io.reactivex.rxjava3.core.Scheduler;
import dagger.internal.Factory;
import app.permission.settings.PermissionSettings;
import javax.inject.Provider;

/**
 * Builds the ConnectionStateMachineStore from the epic, the permission settings and a Scheduler value
 * held in schedulerProvider. This closes the chain in which the store is in turn passed to
 * ConnectionStateMachineFactory.
 */
public final class ConnectionStateMachineStoreFactory implements Factory<ConnectionStateMachineStore> {
  private final Provider<ConnectionEpic> connectionEpicProvider;

  private final Provider<PermissionSettings> permissionSettingsProvider;

  /**
   * The provided type is Scheduler. It is named schedulerProvider here and passed to the store as its
   * third constructor argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  public ConnectionStateMachineStoreFactory(Provider<ConnectionEpic> connectionEpicProvider,
      Provider<PermissionSettings> permissionSettingsProvider,
      Provider<Scheduler> schedulerProvider) {
    this.connectionEpicProvider = connectionEpicProvider;
    this.permissionSettingsProvider = permissionSettingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ConnectionStateMachineStoreFactory create(
      Provider<ConnectionEpic> connectionEpicProvider,
      Provider<PermissionSettings> permissionSettingsProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ConnectionStateMachineStoreFactory(connectionEpicProvider, permissionSettingsProvider, schedulerProvider);
  }

  public static ConnectionStateMachineStore newInstance(ConnectionEpic connectionEpic,
      PermissionSettings permissionSettings, Scheduler scheduler) {
    return new ConnectionStateMachineStore(connectionEpic, permissionSettings, scheduler);
  }

  @Override
  public ConnectionStateMachineStore get() {
    // The epic, the settings and the Scheduler value are resolved fresh on each call, in constructor
    // order, so each call builds a store over a new epic.
    return newInstance(connectionEpicProvider.get(), permissionSettingsProvider.get(), schedulerProvider.get());
  }
}
