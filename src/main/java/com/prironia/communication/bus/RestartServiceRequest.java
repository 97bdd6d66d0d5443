package com.prironia.communication.bus;

/**
 * Request class with no fields; only its type carries meaning.
 */
public class RestartServiceRequest {
    /** Requests to stop and restart the background service. */

}
