/*
 * The three error kinds that a ScanException reports through getError.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exception;

public enum ScanError {
  APPLICATION_REGISTRATION_FAILED,
  SCAN_THROTTLE,
  UNKNOWN
}
