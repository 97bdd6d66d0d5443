/*
 * Cuts a length-prefixed block out of a message buffer and moves past it, so the link and
 * transport parsers can each read their own block in turn.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A length-prefixed parameter block of a challenge, cut out of the message buffer.
 */
final class ParamsBlock {

    private ParamsBlock() {
    }

    static ByteBuffer read(final ByteBuffer buffer) throws IOException {
        if (buffer.remaining() < 2) {
            throw new IOException("Parameter block length missing");
        }
        final int length = buffer.getShort() & 0xFFFF;
        if (buffer.remaining() < length) {
            throw new IOException("Parameter block longer than the message");
        }
        // slice() shares the bytes but resets to big-endian, so the source order is copied; the
        // limit keeps reads inside the block.
        final ByteBuffer block = buffer.slice().order(buffer.order());
        block.limit(length);
        buffer.position(buffer.position() + length);
        return block;
    }
}
