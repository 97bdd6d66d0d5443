package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * Represents one data packet with a one-byte header and a payload.
 */
class Fragment {
    private final byte[] bytes;
    private final FragmentHeader header;
    private final byte[] payload;

    /**
     * Casts a byte array into a fragment.
     *
     * @param rawData
     *         the data as received in the callback
     *
     * @throws IllegalArgumentException
     *         if the data is {@code null} or contains less than 1 byte meaning no header.
     */
    Fragment(@NonNull final byte[] rawData) {
        // An empty array has no header byte, so it cannot form a fragment.
        if (rawData == null || rawData.length < 1) {
            throw new IllegalArgumentException();
        }

        // The raw array is kept as passed, while the payload is a separate copy without the header
        // byte.
        bytes = rawData;
        header = new FragmentHeader(rawData[0]);
        payload = Arrays.copyOfRange(rawData, 1, rawData.length);
    }

    /**
     * Creates an ack fragment with a certain sequence
     *
     * @param sequence
     *         the sequence of the ack
     *
     * @return an ack fragment with that sequence
     */
    @NonNull
    static Fragment createAck(int sequence) {
        // An ack carries no payload, so its bytes are the header alone.
        return new Fragment(FragmentHeader.createAckHeader(sequence), new byte[]{});
    }

    Fragment(@NonNull final FragmentHeader header, @NonNull final byte[] payload) {
        this.header = header;
        this.payload = payload;
        // Bytes are the header byte followed by the payload, e.g. a 3-byte payload gives 4 bytes.
        this.bytes = ByteBuffer.allocate(payload.length + 1).put(header.getRaw()).put(payload).array();
    }

    /**
     * Gets the fragment's header
     *
     * @return the header
     */
    FragmentHeader getHeader() {
        return header;
    }

    /**
     * Gets the raw payload (i.e. without headers)
     *
     * @return the payload
     */
    byte[] getPayload() {
        return payload;
    }

    /**
     * Gets the raw data for this fragment (i.e. with all headers)
     *
     * @return the packed data
     */
    byte[] getBytes() {
        return bytes;
    }

    /**
     * Checks whether the current fragment is an ack-packet
     *
     * @return true if ack, false otherwise
     */
    boolean isAck() {
        return header.isAck();
    }

    /**
     * Checks whether the current fragment is a data packet
     *
     * @return true if data, false otherwise
     */
    boolean isData() {
        return !header.isAck();
    }

    @Override
    @NonNull
    public String toString() {
        return String.format(Locale.ENGLISH,
                "{Message:{Header:{seq:%d, isAck:%b, isFin:%b}, Payload:{%s}}",
                header.getSequence(),
                header.isAck(),
                header.isFin(),
                Arrays.toString(getPayload()));
    }
}
