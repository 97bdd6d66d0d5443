package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

/**
 * Wraps one header byte: bits 0-5 hold the sequence, bit 6 the ack flag, bit 7 the FIN flag.
 */
class FragmentHeader {

    private byte raw;

    /**
     * Casts a byte into a {@link FragmentHeader}
     *
     * @param raw
     *         the header as received in the callback
     */
    FragmentHeader(byte raw) {
        this.raw = raw;
    }

    /**
     * Creates a {@link FragmentHeader} for an "ACK" packet.
     *
     * @param sequence
     *         the sequence number that is being acknowledged
     *
     * @return header for an ack
     */
    @NonNull
    static FragmentHeader createAckHeader(int sequence) {
        byte raw;
        // The sequence is not masked here, so a value above 63 would spill into the ack and FIN
        // bits.
        raw = (byte) (sequence | (0x1 << 6));

        return new FragmentHeader(raw);
    }

    /**
     * Creates a {@link FragmentHeader}
     *
     * @param sequence
     *         (bits 0:5)  sequence
     * @param isFin
     *         (bit 7) is 1 for last package
     *
     * @return header for data packages
     */
    @NonNull
    static FragmentHeader create(int sequence, boolean isFin) {
        byte raw = 0;
        int isAck = 0; // 0 marks it is NOT an ACK

        // Masking with 0x3f keeps the sequence in bits 0-5, e.g. 65 becomes 1.
        raw = (byte) ((sequence & 0x3f) | (isFin ? (0x1 << 7) : 0) | (isAck << 6));
        return new FragmentHeader(raw);
    }

    /**
     * Gets the wrapped byte's raw value.
     *
     * @return the raw header as per protocol
     */
    byte getRaw() {
        return raw;
    }

    /**
     * Gets the fragment's sequence number as per Protocol
     *
     * @return the sequence (in range 0..63, or 0..0x3f)
     */
    int getSequence() {
        // The mask also strips sign extension from the byte, so the result is always 0..63.
        return raw & 0x3f;
    }

    /**
     * Checks whether the current fragment is an ack-packet
     *
     * @return true if ack, false otherwise
     */
    boolean isAck() {
        return (raw & (0x1 << 6)) != 0;
    }

    /**
     * Checks whether the current fragment is the last in a sequence.
     *
     * @return true if it is the fin, false otherwise
     */
    boolean isFin() {
        return (raw & (0x1 << 7)) != 0;
    }
}
