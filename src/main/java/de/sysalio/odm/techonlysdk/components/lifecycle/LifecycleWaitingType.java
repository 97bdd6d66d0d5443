package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * Why the connection waits.
 */
public enum LifecycleWaitingType {
  SCAN_THROTTLE,
  UNKNOWN
}
