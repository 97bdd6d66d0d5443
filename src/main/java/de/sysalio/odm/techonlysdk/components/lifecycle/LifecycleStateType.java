package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * The stages of the connection to the selected vehicle.
 */
public enum LifecycleStateType {
  SEARCHING,
  CONNECTING,
  WAITING_FOR_PERMISSION,
  WAITING,
  CONNECTED,
  DISCONNECTING,
  DISCONNECTED,
  ERROR
}
