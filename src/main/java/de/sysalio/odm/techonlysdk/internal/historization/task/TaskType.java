package de.sysalio.odm.techonlysdk.internal.historization.task;

/**
 * Whether an event synchronization was asked for by the caller or started by the SDK itself.
 */
public enum TaskType {
    AUTOMATIC,
    MANUAL
}
