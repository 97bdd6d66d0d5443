/*
 * Cuts a byte array into Fragments carrying at most chunkSize minus one payload bytes, leaving one
 * byte for the header. A fragment gets the FIN bit when the payload sent since the last FIN
 * reaches bufferSize or when the data ends. The sequence counter lives on across split calls, so
 * consecutive messages keep numbering modulo 64.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * A fragment splitter can split a byte array into a list of fragments. These are later on sent by a sender.
 */
class FragmentSplitter {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(FragmentSplitter.class);

    /**
     * Never reset, so the first fragment of a message continues from the previous message's last
     * sequence plus one.
     */
    private byte sequence = 0;
    private final int chunkSize;
    private final int bufferSize;

    FragmentSplitter(int chunkSize, int bufferSize) {
        logger.debug("New sequencer chunkSize: {}, bufferSize: {}",
                new AttributeSupplier[]{chunkSizeAttr(chunkSize), bufferSizeAttr(bufferSize)});

        // Sizes below 2 are raised to 2, so chunkSize minus one is at least 1 and every loop pass
        // in split advances the position.
        if (bufferSize < chunkSize) {
            throw new IllegalArgumentException("Chunk size can't be bigger than buffer size");
        } else if (chunkSize < 2 && bufferSize < 2) {
            this.chunkSize = 2;
            this.bufferSize = 2;
        } else if (chunkSize < 2) {
            this.chunkSize = 2;
            this.bufferSize = bufferSize;
        } else {
            this.chunkSize = chunkSize;
            this.bufferSize = bufferSize;
        }
    }

    /**
     * Subtracts one fragment's payload from the window left before a FIN. When it reaches exactly
     * 0, that fragment was just marked FIN, so the window refills to the full bufferSize.
     */
    private int nextBufferSize (int currentBufferSize, int chunkSize) {
        int nextBufferSize = currentBufferSize - chunkSize;

        if (nextBufferSize < 0) {
            throw new IllegalArgumentException();
        } else {
            if (nextBufferSize == 0) {
                nextBufferSize = bufferSize;
            }
        }

        return nextBufferSize;
    }

    private void advanceSequence() {
        sequence = (byte) ((sequence + 1) % 64);
    }

    private static AttributeSupplier chunkSizeAttr(final int size) {
        return () -> size;
    }

    private static AttributeSupplier bufferSizeAttr(final int size) {
        return () -> size;
    }

    private static AttributeSupplier sequenceLengthAttr(final byte[] data) {
        return () -> data.length;
    }

    private static AttributeSupplier fragmentLengthAttr(final byte[] data) {
        return () -> data.length;
    }

    /**
     * Split an array of byte into fragments with {chunk size} bytes at max (there should be a max of {buffer size} bytes inside all fragments at any time).
     *
     * @param data
     *         data to split, must not be {@code null}
     *
     * @return fragments
     */
    Fragment[] split(@NonNull final byte[] data) {
        logger.debug("Splitting sequence of length {}", new AttributeSupplier[]{sequenceLengthAttr(data)});
        ArrayList<Fragment> res = new ArrayList<>();
        int position = 0;
        int remainingBufferSpace = bufferSize;
        while (position < data.length) {

            int remainingBytes = data.length - position;
            // Example with chunkSize 20, bufferSize 243 and 300 bytes: twelve 19-byte payloads
            // leave 15 bytes of window, so the 13th payload is 15 with FIN. The remaining 57 bytes
            // go out as 19, 19, 19, and the last carries FIN because it equals the remaining
            // bytes.
            int payloadSize = Collections.min(Arrays.asList(remainingBytes, chunkSize - 1, remainingBufferSpace));
            int endPosition = position + payloadSize;
            byte[] payload = Arrays.copyOfRange(data, position, endPosition);
            // FIN when this payload fills the window or ends the data.
            FragmentHeader fragmentHeader = FragmentHeader.create(sequence,
                    payloadSize == remainingBufferSpace ||
                            payloadSize == remainingBytes);
            position = endPosition;

            remainingBufferSpace = nextBufferSize(remainingBufferSpace, payloadSize);
            advanceSequence();

            logger.debug("Producing one fragment with payload of length {}",
                    new AttributeSupplier[]{fragmentLengthAttr(payload)});

            res.add(new Fragment(fragmentHeader, payload));
        }

        // Empty input skips the loop and yields an empty array.
        return res.toArray(new Fragment[0]);
    }
}
