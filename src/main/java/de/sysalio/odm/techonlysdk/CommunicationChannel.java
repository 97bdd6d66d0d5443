/*
 * Lists the two communication channels as constants, BLE and HTTP.
 */
package de.sysalio.odm.techonlysdk;

public enum CommunicationChannel {
    BLE,
    HTTP
}
