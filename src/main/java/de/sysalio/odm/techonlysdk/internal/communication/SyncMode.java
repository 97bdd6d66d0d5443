/*
 * Names the two sync directions between the system and CSM, with no behavior.
 */
package de.sysalio.odm.techonlysdk.internal.communication;

public enum SyncMode {
    SYSTEM_TO_CSM,
    
    CSM_TO_SYSTEM
}
