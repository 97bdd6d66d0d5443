package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * Why the connection ended in the error state.
 */
public enum LifecycleErrorReason {
  BLUETOOTH_NOT_ENABLED,
  LOCATION_UNAUTHORIZED,
  LOCATION_NOT_ENABLED,
  APPLICATION_REGISTRATION_FAILED,
  PERMISSION_INVALID,
  UNRECOVERABLE,
  UNKNOWN
}
