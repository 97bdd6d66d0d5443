package com.melbebex.invers.bluetooth.connection.internal.redux;

import fa.v_2;
import h7.e_2;
import app.permission.settings.PermissionSettings;
import qa.a_2;

/**
 * Builds the ConnectionStateMachineStore from the epic, the permission settings and a v_2 value
 * held in schedulerProvider. This closes the chain in which the store is in turn passed to
 * ConnectionStateMachineFactory.
 */
public final class ConnectionStateMachineStoreFactory implements e_2<ConnectionStateMachineStore> {
  private final a_2<ConnectionEpic> connectionEpicProvider;

  private final a_2<PermissionSettings> permissionSettingsProvider;

  /**
   * The provided type is v_2. It is named schedulerProvider here and passed to the store as its
   * third constructor argument.
   */
  private final a_2<v_2> schedulerProvider;

  public ConnectionStateMachineStoreFactory(a_2<ConnectionEpic> connectionEpicProvider,
      a_2<PermissionSettings> permissionSettingsProvider,
      a_2<v_2> schedulerProvider) {
    this.connectionEpicProvider = connectionEpicProvider;
    this.permissionSettingsProvider = permissionSettingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ConnectionStateMachineStoreFactory create(
      a_2<ConnectionEpic> connectionEpicProvider,
      a_2<PermissionSettings> permissionSettingsProvider,
      a_2<v_2> schedulerProvider) {
    return new ConnectionStateMachineStoreFactory(connectionEpicProvider, permissionSettingsProvider, schedulerProvider);
  }

  public static ConnectionStateMachineStore newInstance(ConnectionEpic connectionEpic,
      PermissionSettings permissionSettings, v_2 scheduler) {
    return new ConnectionStateMachineStore(connectionEpic, permissionSettings, scheduler);
  }

  @Override
  public ConnectionStateMachineStore get() {
    // The epic, the settings and the v_2 value are resolved fresh on each call, in constructor
    // order, so each call builds a store over a new epic.
    return newInstance(connectionEpicProvider.get(), permissionSettingsProvider.get(), schedulerProvider.get());
  }
}
