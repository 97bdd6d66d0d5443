package de.sysalio.odm.techonlysdk.blesdk.internal.datalink;

/**
 * Status codes for the link layer.
 * <p>
 * These stats can be used when the link layer is interrupted.
 */
public enum LinkLayerStatus {

    /**
     * Error code when the socket is closed.
     */
    SOCKET_CLOSED,

    /**
     * Error code when the data stream is closed.
     */
    STREAM_CLOSED

}
