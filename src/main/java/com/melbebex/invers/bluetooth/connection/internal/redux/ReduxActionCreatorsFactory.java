/*
 * Dagger factory that builds a single ConnectionEpic from fourteen action creators, despite the
 * plural class name; ConnectionStateMachineStoreFactory takes that epic as the store's first
 * input. Each creator is held behind its own Provider and resolved only in get(), which passes the
 * fourteen values to newInstance in the order the ConnectionEpic constructor takes them. Each
 * get() constructs a new epic. Whether the creators inside it are shared with other epics depends
 * on how their Providers are bound, not on this class.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux;

import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataChangeCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataExpirationCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthorizationCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.BluetoothStateCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.CommandChallengeValueReadActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DebugValueReadActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceConnectionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceScanCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DrivingInformationActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.GpsPositionActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.RestartOnAuthTimeoutCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.TagsMonitoringActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusResetCreator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReduxActionCreatorsFactory implements Factory<ConnectionEpic> {
  /**
   * Each field is a Provider of a different creator type, listed in ConnectionEpic constructor
   * order. To add or remove a creator, change the constructor, create, newInstance and get()
   * together, at the same position in each.
   */
  private final Provider<AuthorizationCreator> authorizationCreatorProvider;

  private final Provider<BluetoothStateCreator> bluetoothStateCreatorProvider;

  private final Provider<DeviceScanCreator> deviceScanCreatorProvider;

  private final Provider<DeviceConnectionCreator> deviceConnectionCreatorProvider;

  private final Provider<DebugValueReadActionCreator> debugValueReadActionCreatorProvider;

  private final Provider<VehicleStatusActionCreator> vehicleStatusActionCreatorProvider;

  private final Provider<CommandChallengeValueReadActionCreator> commandChallengeValueReadActionCreatorProvider;

  private final Provider<AuthDataChangeCreator> authDataChangeCreatorProvider;

  private final Provider<AuthDataExpirationCreator> authDataExpirationCreatorProvider;

  private final Provider<GpsPositionActionCreator> gpsPositionActionCreatorProvider;

  private final Provider<TagsMonitoringActionCreator> tagsMonitoringActionCreatorProvider;

  private final Provider<VehicleStatusResetCreator> vehicleStatusResetCreatorProvider;

  private final Provider<DrivingInformationActionCreator> drivingInformationActionCreatorProvider;

  private final Provider<RestartOnAuthTimeoutCreator> restartOnAuthTimeoutCreatorProvider;

  /**
   * Stores the fourteen Providers without calling any of them, so no creator is built until get()
   * runs.
   */
  public ReduxActionCreatorsFactory(
      Provider<AuthorizationCreator> authorizationCreatorProvider,
      Provider<BluetoothStateCreator> bluetoothStateCreatorProvider,
      Provider<DeviceScanCreator> deviceScanCreatorProvider,
      Provider<DeviceConnectionCreator> deviceConnectionCreatorProvider,
      Provider<DebugValueReadActionCreator> debugValueReadActionCreatorProvider,
      Provider<VehicleStatusActionCreator> vehicleStatusActionCreatorProvider,
      Provider<CommandChallengeValueReadActionCreator> commandChallengeValueReadActionCreatorProvider,
      Provider<AuthDataChangeCreator> authDataChangeCreatorProvider,
      Provider<AuthDataExpirationCreator> authDataExpirationCreatorProvider,
      Provider<GpsPositionActionCreator> gpsPositionActionCreatorProvider,
      Provider<TagsMonitoringActionCreator> tagsMonitoringActionCreatorProvider,
      Provider<VehicleStatusResetCreator> vehicleStatusResetCreatorProvider,
      Provider<DrivingInformationActionCreator> drivingInformationActionCreatorProvider,
      Provider<RestartOnAuthTimeoutCreator> restartOnAuthTimeoutCreatorProvider) {
    this.authorizationCreatorProvider = authorizationCreatorProvider;
    this.bluetoothStateCreatorProvider = bluetoothStateCreatorProvider;
    this.deviceScanCreatorProvider = deviceScanCreatorProvider;
    this.deviceConnectionCreatorProvider = deviceConnectionCreatorProvider;
    this.debugValueReadActionCreatorProvider = debugValueReadActionCreatorProvider;
    this.vehicleStatusActionCreatorProvider = vehicleStatusActionCreatorProvider;
    this.commandChallengeValueReadActionCreatorProvider = commandChallengeValueReadActionCreatorProvider;
    this.authDataChangeCreatorProvider = authDataChangeCreatorProvider;
    this.authDataExpirationCreatorProvider = authDataExpirationCreatorProvider;
    this.gpsPositionActionCreatorProvider = gpsPositionActionCreatorProvider;
    this.tagsMonitoringActionCreatorProvider = tagsMonitoringActionCreatorProvider;
    this.vehicleStatusResetCreatorProvider = vehicleStatusResetCreatorProvider;
    this.drivingInformationActionCreatorProvider = drivingInformationActionCreatorProvider;
    this.restartOnAuthTimeoutCreatorProvider = restartOnAuthTimeoutCreatorProvider;
  }

  /**
   * Static entry point that forwards the same fourteen Providers, in the same order, to the
   * constructor.
   */
  public static ReduxActionCreatorsFactory create(
      Provider<AuthorizationCreator> authorizationCreatorProvider,
      Provider<BluetoothStateCreator> bluetoothStateCreatorProvider,
      Provider<DeviceScanCreator> deviceScanCreatorProvider,
      Provider<DeviceConnectionCreator> deviceConnectionCreatorProvider,
      Provider<DebugValueReadActionCreator> debugValueReadActionCreatorProvider,
      Provider<VehicleStatusActionCreator> vehicleStatusActionCreatorProvider,
      Provider<CommandChallengeValueReadActionCreator> commandChallengeValueReadActionCreatorProvider,
      Provider<AuthDataChangeCreator> authDataChangeCreatorProvider,
      Provider<AuthDataExpirationCreator> authDataExpirationCreatorProvider,
      Provider<GpsPositionActionCreator> gpsPositionActionCreatorProvider,
      Provider<TagsMonitoringActionCreator> tagsMonitoringActionCreatorProvider,
      Provider<VehicleStatusResetCreator> vehicleStatusResetCreatorProvider,
      Provider<DrivingInformationActionCreator> drivingInformationActionCreatorProvider,
      Provider<RestartOnAuthTimeoutCreator> restartOnAuthTimeoutCreatorProvider) {
    return new ReduxActionCreatorsFactory(authorizationCreatorProvider, bluetoothStateCreatorProvider, deviceScanCreatorProvider, deviceConnectionCreatorProvider, debugValueReadActionCreatorProvider, vehicleStatusActionCreatorProvider, commandChallengeValueReadActionCreatorProvider, authDataChangeCreatorProvider, authDataExpirationCreatorProvider, gpsPositionActionCreatorProvider, tagsMonitoringActionCreatorProvider, vehicleStatusResetCreatorProvider, drivingInformationActionCreatorProvider, restartOnAuthTimeoutCreatorProvider);
  }

  /**
   * Builds the epic directly from creators the caller has already resolved; the parameter order
   * must match the ConnectionEpic constructor, since the arguments pass through in order.
   */
  public static ConnectionEpic newInstance(AuthorizationCreator authorizationCreator,
      BluetoothStateCreator bluetoothStateCreator, DeviceScanCreator deviceScanCreator,
      DeviceConnectionCreator deviceConnectionCreator,
      DebugValueReadActionCreator debugValueReadActionCreator,
      VehicleStatusActionCreator vehicleStatusActionCreator,
      CommandChallengeValueReadActionCreator commandChallengeValueReadActionCreator,
      AuthDataChangeCreator authDataChangeCreator,
      AuthDataExpirationCreator authDataExpirationCreator,
      GpsPositionActionCreator gpsPositionActionCreator,
      TagsMonitoringActionCreator tagsMonitoringActionCreator,
      VehicleStatusResetCreator vehicleStatusResetCreator,
      DrivingInformationActionCreator drivingInformationActionCreator,
      RestartOnAuthTimeoutCreator restartOnAuthTimeoutCreator) {
    return new ConnectionEpic(authorizationCreator, bluetoothStateCreator, deviceScanCreator, deviceConnectionCreator, debugValueReadActionCreator, vehicleStatusActionCreator, commandChallengeValueReadActionCreator, authDataChangeCreator, authDataExpirationCreator, gpsPositionActionCreator, tagsMonitoringActionCreator, vehicleStatusResetCreator, drivingInformationActionCreator, restartOnAuthTimeoutCreator);
  }

  @Override
  public ConnectionEpic get() {
    // Each Provider is resolved once per call, left to right from the authorization creator to the
    // restart-on-auth-timeout creator. An exception from one Provider ends the call before any
    // later creator is resolved and before any epic is built.
    return newInstance(authorizationCreatorProvider.get(), bluetoothStateCreatorProvider.get(), deviceScanCreatorProvider.get(), deviceConnectionCreatorProvider.get(), debugValueReadActionCreatorProvider.get(), vehicleStatusActionCreatorProvider.get(), commandChallengeValueReadActionCreatorProvider.get(), authDataChangeCreatorProvider.get(), authDataExpirationCreatorProvider.get(), gpsPositionActionCreatorProvider.get(), tagsMonitoringActionCreatorProvider.get(), vehicleStatusResetCreatorProvider.get(), drivingInformationActionCreatorProvider.get(), restartOnAuthTimeoutCreatorProvider.get());
  }
}
