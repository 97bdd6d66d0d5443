/*
 * Two flow control modes, synchronous and asynchronous, with no numeric code attached.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities;

public enum FlowControlSupport {
    SYNC,
    ASYNC
}
