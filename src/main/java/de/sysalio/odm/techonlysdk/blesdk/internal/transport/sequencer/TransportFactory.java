/*
 * Builds a ConnectionConfig over a LinkLayer: either an IsoTpConnection, or a SequencedTransport
 * whose config is built from the given builder at call time.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import ble.session.LinkLayer;
import connection.ConnectionConfig;
import transport.stream.IsoTpConnection;

public class TransportFactory {

    public static ConnectionConfig createSimpleTransport(final LinkLayer connection, boolean waitForAcks) {
        return new IsoTpConnection(connection, waitForAcks);
    }

    public static ConnectionConfig createTransport(final LinkLayer connection, SequencerConfig.Builder sequencerConfigBuilder) {
        return new SequencedTransport(connection, sequencerConfigBuilder.build());
    }
}
