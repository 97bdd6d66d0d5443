package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.TransportCapabilities;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the transport layer block of a challenge: a 16-bit length, then that many bytes; for
 * CSM4 TP they may hold the vehicle's 16-bit buffer size.
 */
final class TransportLayerParser {

    private TransportLayerParser() {
    }

    static TransportLayerParams parse(final TransportCapabilities capabilities,
        final ByteBuffer buffer) throws IOException {
        final ByteBuffer block = ParamsBlock.read(buffer);
        if (capabilities == TransportCapabilities.CSM4_TP && block.remaining() >= 2) {
            return new TransportLayerParams(new ImplementationParams(block.getShort() & 0xFFFF));
        }
        return new TransportLayerParams(null);
    }
}
