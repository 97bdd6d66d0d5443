/*
 * Makes each write of a whole byte array a blocking, acknowledged send over a SendChannel. write
 * hands the array to the channel, then waits on a semaphore that either the send-result callback
 * or dispose() releases. The result is passed back through a flag. A failed send, or a disposal
 * during the wait, becomes an IOException.
 */
package transport.stream;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

import transport.SendChannel;
import channel.TransferResult;

import util.BytesFormatter;

/**
 * OutputStream connected to an iso tp SendChannel
 */
class IsoTpOutputStream extends OutputStream {

    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(IsoTpOutputStream.class);

    private final SendChannel<byte[]> sender;
    /**
     * Starts with no permits, so each write blocks until a send result or dispose releases one.
     */
    private final Semaphore ackSemaphore = new Semaphore(0);
    private volatile boolean disposed = false;

    private boolean sendSucceeded = false;

    IsoTpOutputStream(@NonNull SendChannel<byte[]> sender) {
        this.sender = sender;
    }

    @Override
    public void write(int arg0) {
        // Only write(byte[]) is supported; it sends the full array as one message, while single
        // bytes and slices throw.
        throw new RuntimeException("Must not be invoked");
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int count) {
        throw new RuntimeException("Must not be invoked");
    }

    @Override
    public synchronized void write(@NonNull byte[] buffer) throws IOException {
        if (disposed) {
            LOG.info("Refusing to write buffer because output stream is disposed.");
            return;
        }
        if (buffer == null || buffer.length == 0) {
            LOG.warn("Refused to write buffer. Buffer was null or empty");
            return;
        }
        LOG.info("Preparing to send {} bytes", buffer.length);
        LOG.trace("Preparing to send message {}", () -> describeBytes(buffer));
        // Cleared before sending so that a result left from an earlier write cannot count as
        // success.
        sendSucceeded = false;
        sender.send(
                buffer,
                this::onSendResult,
                IsoTpOutputStream::ignoreError);
        try {
            // If interrupted, the write still waits for this message's result before restoring the
            // interrupt flag.
            ackSemaphore.acquire();
        } catch (InterruptedException e) {
            LOG.error(e.getMessage(), e);
            // Wait for this message's own result so it cannot leave a permit for the next write.
            ackSemaphore.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        // Disposal releases the semaphore without a result, so disposed is checked as well and
        // such a write also fails.
        if (!sendSucceeded || disposed) {
            throw new IOException("It was not possible to send the message");
        }
    }

    private static Object describeBytes(final byte[] buffer) {
        return BytesFormatter.format(buffer);
    }

    private void onSendResult(final TransferResult<Void> result) {
        this.sendSucceeded = result.isSuccess();
        // The flag is set before the release so the woken writer sees this send's outcome.
        ackSemaphore.release();
    }

    private static void ignoreError(final int error) {
        // ignore
    }

    void dispose() {
        if (!disposed) {
            disposed = true;
            // Releasing a permit wakes a writer blocked in acquire, which then throws because
            // disposed is set.
            ackSemaphore.release();
        }
    }
}
