package de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access;

/**
 * Used to specify the mode for synchronizing the local time and CSM time.
 * The synchronization takes values from the first side and syncs the second one to it.
 */
public enum TimeSyncMode {
  /**
   * Sync the CSM time to the system time.
   */
  SYSTEM_CSM,

  /**
   * Sync the system time to the CSM time.
   */
  CSM_SYSTEM
}
