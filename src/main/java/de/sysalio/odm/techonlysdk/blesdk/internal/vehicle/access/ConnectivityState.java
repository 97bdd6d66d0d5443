package de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access;

/**
 * Values representing the BLE connectivity state.
 */
public enum ConnectivityState {
  /**
   * Connectivity component is idle. This is the default state.
   */
  IDLE,
  /**
   * Waiting for a Bluetooth state change to occur e.g. the scanner was called while
   * Bluetooth was disabled
   */
  AWAITING_BLE,
  /**
   * A scan is currently ongoing.
   */
  SCANNING,
  /**
   * The technology key was found and the connectivity component is waiting before it connects.
   */
  WAITING,
  /**
   * A connection attempt is ongoing.
   */
  CONNECTING,
  /**
   * A connection request has been made and the permission popup is displayed.
   */
  WAITING_FOR_PERMISSION,
  /**
   * Connection has been established to the vehicle.
   */
  CONNECTED,
  /**
   * Connectivity is in the process of closing the GATT connection to a vehicle.
   */
  DISCONNECTING,
  /**
   * The application does not have permission to request location
   */
  LOCATION_UNAUTHORIZED,
  /**
   * The device does not have location enabled
   */
  LOCATION_NOT_ENABLED,
  /**
   * The device does not have Bluetooth enabled
   */
  BLUETOOTH_NOT_ENABLED,
  /**
   * An unrecoverable error has occured and connectivity is unable to connect
   */
  UNRECOVERABLE,
  /**
   * The application was not registered with the vehicle
   */
  APPLICATION_REGISTRATION_FAILED
}
