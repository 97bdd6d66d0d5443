package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

public class SequencerConfig {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SequencerConfig.class);

    public static class Builder {
        private int bufferSize = 243;

        // BLE default max_transfer_unit (ATT Payload)
        private int fragmentSize = 20;
        private boolean waitForAcks = true;
        private boolean sendAcks = false;
        /**
         * In milliseconds, so the default is 100 seconds.
         */
        private int ackTimeout = 100_000;
        private int windowSize = 5;

        public SequencerConfig build() {
            int fragmentSize = this.fragmentSize;
            // A fragment larger than the buffer would be rejected by the splitter, so it is capped
            // at the buffer size.
            if (bufferSize < fragmentSize) {
                logger.debug("The buffer size '{}' is smaller than the fragment size '{}'. Ignoring fragment size.",
                        bufferSize, fragmentSize);
                fragmentSize = bufferSize;
            }

            return new SequencerConfig(bufferSize, fragmentSize, waitForAcks, sendAcks, ackTimeout, windowSize);
        }

        public SequencerConfig.Builder setFragmentSize(int size) {
            // The given size is treated as the ATT MTU; 3 bytes are subtracted for the ATT header,
            // e.g. 23 gives 20.
            fragmentSize = size - 3; // ATT_MTU payload

            // The minimum of 2 leaves one header byte and one payload byte.
            if (fragmentSize < 2) {
                fragmentSize = 2;
            }

            return this;
        }

        public SequencerConfig.Builder setBufferSize(int size) {
            bufferSize = size;

            if (bufferSize < 2) {
                bufferSize = 2;
            }

            return this;
        }

    }

    /**
     * Maximum size of a fragment in bytes, including its one-byte header.
     */
    final int fragmentSize;

    /**
     * Maximum number of payload bytes sent in fragments before one of them is marked as FIN.
     */
    final int bufferSize;

    /**
     * Whether we should wait for acks after sending fragments belonging to one full message.
     */
    final boolean waitForAcks;

    final boolean sendAcks;

    /**
     * Timeout in milliseconds for waiting for acks. Only used when waitForAcks is true.
     */
    final int ackTimeout;

    /**
     * Size of the send window
     */
    final int windowSize;

    /**
     * Payload bytes per fragment, i.e. fragment size minus the one-byte header.
     */
    final int payloadLimit;

    private SequencerConfig(final int bufferSize, final int chunkSize, boolean waitForAcks, boolean sendAcks, int ackTimeout, final int windowSize) {
        this.bufferSize = bufferSize;
        this.fragmentSize = chunkSize;
        this.waitForAcks = waitForAcks;
        this.sendAcks = sendAcks;
        this.ackTimeout = ackTimeout;
        this.windowSize = windowSize;
        payloadLimit = fragmentSize - 1;
    }
}
