package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.LinkCapabilities;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the link layer block of a challenge: a 16-bit length, then that many bytes; an L2CAP
 * link has its 16-bit PSM there.
 */
final class LinkLayerParamsParser {

    private LinkLayerParamsParser() {
    }

    static LinkLayerParams parse(final LinkCapabilities capabilities, final ByteBuffer buffer)
        throws IOException {
        final ByteBuffer block = ParamsBlock.read(buffer);
        if (capabilities != LinkCapabilities.L2CAP_GATT) {
            return new LinkLayerParams();
        }
        if (block.remaining() < 2) {
            throw new IOException("L2CAP link parameters without PSM");
        }
        return new L2capParams(block.getShort() & 0xFFFF);
    }
}
