/*
 * Six constants that classify the outcome of a BLE send, from success to unknown.
 */
package de.sysalio.odm.techonlysdk.internal.communication.ble;

public enum BleSendResultType {
    SUCCESSFUL,

    FAILED,

    NO_CONNECTION,

    INVALID_MESSAGE_FORMAT,

    INVALID_MESSAGE_TYPE,

    UNKNOWN;
}
