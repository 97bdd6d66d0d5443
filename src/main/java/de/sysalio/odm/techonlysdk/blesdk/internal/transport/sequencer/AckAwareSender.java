/*
 * Sends fragments one at a time over the link layer, blocking each send on a semaphore until the
 * completion callback reports the result. After a FIN fragment it can also wait on its own monitor
 * until onAck sees the expected sequence or ackTimeout passes. send and onAck share that monitor.
 * dispose releases both the semaphore and the monitor so a blocked sender wakes and then throws.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import ble.session.LinkLayer;

class AckAwareSender implements FragmentSender {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(AckAwareSender.class);

    /**
     * Starts with zero permits, so acquire blocks until onSendResult or dispose releases one.
     */
    private final Semaphore sendDone = new Semaphore(0);
    private volatile boolean disposed = false;
    /**
     * Next ack sequence accepted by onAck; it wraps like the 6-bit header sequence, so 63 is
     * followed by 0.
     */
    private int expectedAck = 0;
    private final SequencerConfig config;
    private final LinkLayer connection;
    private boolean sendSucceeded;

    AckAwareSender(@NonNull LinkLayer connection, @NonNull SequencerConfig config) {
        this.config = config;
        this.connection = connection;
    }

    /**
     * Stores the result before releasing, so the thread returning from acquire reads the value for
     * this fragment.
     */
    private void onSendResult(boolean success) {
        sendSucceeded = success;
        sendDone.release();
    }

    /**
     * Send a single fragment and wait for completion routine to inform us about success (or failure)
     *
     * @param fragment Fragment to send
     * @return  true if the fragment was sent successfully, false otherwise
     */
    private boolean sendFragment(@NonNull final Fragment fragment) {
        // Reset first, so a wake-up caused by dispose (with no callback) makes this return false.
        sendSucceeded = false;

        // When sendData refuses the data, no callback is expected, so return without blocking on
        // the semaphore.
        if (!this.connection.sendData(fragment.getBytes(), this::onSendResult)) {
            return false;
        }

        try {
            sendDone.acquire();
        } catch (InterruptedException e) {
            logger.warn(e.getMessage(), e);
            return false;
        }

        return sendSucceeded;
    }

    @Override
    public synchronized void send(Fragment[] fragments) throws IOException {
        if (fragments == null) {
            return;
        }

        for (final Fragment fragment : fragments) {
            if (disposed) {
                throw new IOException("Sender was disposed before the message could be entirely sent");
            } else if (!sendFragment(fragment)) {
                throw new IOException("Sending a message failed");
            }

            // Only a FIN fragment ends a buffer window, so acks are awaited once per window rather
            // than per fragment.
            if (config.waitForAcks && fragment.getHeader().isFin() && !disposed) {
                try {
                    // wait releases the monitor so onAck can enter; it returns on notify or after
                    // ackTimeout milliseconds, and in both cases the loop goes on to the next
                    // fragment.
                    wait(config.ackTimeout);
                } catch (InterruptedException e) {
                    logger.warn(e.getMessage(), e);
                    throw new IOException("Interrupted while waiting for ack");
                }
            }
        }
    }

    @Override
    public synchronized void onAck(int sequence) {
        if (expectedAck == sequence) {
            expectedAck = (expectedAck + 1) % 64;
            notify();
        } else {
            logger.warn("Received ack {} while waiting for {}", sequence, expectedAck);
        }
    }

    @Override
    public void dispose() {
        // Set before the wake-ups, so the send loop sees the flag on its next check and throws.
        disposed = true;
        sendDone.release();
        synchronized (this) {
            notify();
        }
    }
}
