/*
 * IOException thrown when a read ends because the stream was marked closed.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import java.io.IOException;

class ConnectionClosedException extends IOException {

    private static final long serialVersionUID = 5152636169115187846L;

    ConnectionClosedException(String message) {
        super(message);
    }
}
