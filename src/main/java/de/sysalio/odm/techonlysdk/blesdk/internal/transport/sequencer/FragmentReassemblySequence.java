package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.Vector;

/**
 * Collects the data fragments of one message in arrival order until a FIN fragment completes it;
 * reset after each assembled message.
 */
class FragmentReassemblySequence {

    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(FragmentReassemblySequence.class);

    enum Result {
        OK,

        /**
         * The fragment has a different sequence number than the expected one.
         */
        WRONG_SEQUENCE,

        /**
         * A fragment arrived out of order.
         */
        OUT_OF_ORDER,

        /**
         * The fragment to add is {@code null}.
         */
        NULL_MESSAGE
    }

    private final Vector<Fragment> fragments = new Vector<>();
    private int expectedSequence = 0;
    private int lastSequence = -1;
    private int totalLength = 0;

    /**
     * Assembles the fragments added to the current instance into a single chunk of data.
     *
     * @return the chunk of data
     */
    byte[] assemble() {
        // totalLength is the sum of all added payloads, so the copies below fill the array
        // exactly.
        byte[] data = new byte[totalLength];
        int i = 0;
        for (final Fragment m : fragments) {
            final byte[] mData = m.getPayload();
            System.arraycopy(mData, 0, data, i, mData.length);
            i += mData.length;
        }
        return data;
    }

    /**
     * Determines whether the message is complete, i.e. whether the last added fragment carries the FIN bit.
     *
     * @return whether the message can be assembled now
     */
    boolean isComplete() {
        if (fragments.isEmpty()) {
            return false;
        }
        // Only the last added fragment decides completeness; a FIN earlier in the list has no
        // effect.
        return fragments.lastElement().getHeader().isFin();
    }

    /**
     * Adds a fragment to the current instance, it validates the sequence of the new fragment according to the
     * sequences already present in it.
     *
     * @param fragment
     *         the fragment to add
     *
     * @return
     *         resultCode
     *
     * @see Result
     */
    Result add(@NonNull final Fragment fragment) {
        if (fragment == null) {
            return Result.NULL_MESSAGE;
        }

        FragmentHeader header = fragment.getHeader();

        // A sequence lower than the expected one is dropped as a repeat and still reported as OK.
        // After wraparound from 63 to 0, a late fragment 63 compares as higher, not lower.
        if (header.getSequence() < expectedSequence) {
            return Result.OK;
        }

        // A gap is logged and reported as OUT_OF_ORDER; the fragment is not stored and the expected
        // sequence moves on from the received one, so the fragments after it are taken again.
        if (header.getSequence() > expectedSequence) {
            logger.warn("FragmentReassemblySequence OUT_OF_ORDER! clarify with BLE TP implementation, expected: {}, but was {}",
                    expectedSequence,
                    header.getSequence());
            expectedSequence = (header.getSequence() + 1) % 64;
            return Result.OUT_OF_ORDER;
        }

        fragments.add(fragment);
        totalLength += fragment.getPayload().length;
        lastSequence = header.getSequence();
        // Sequence numbers are 6 bits wide, so they wrap after 63 to 0.
        expectedSequence = (expectedSequence + 1) % 64;

        return Result.OK;
    }

    /**
     * Removes all the fragments in the current instance and resets it.
     */
    void reset() {
        // expectedSequence is not reset, so numbering carries on across messages, matching a
        // splitter that keeps its counter between messages.
        fragments.clear();
        totalLength = 0;
        lastSequence = -1;
    }
}
