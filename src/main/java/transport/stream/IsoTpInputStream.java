/*
 * Turns messages arriving from a ReceiveChannel into a blocking byte stream. The channel callback
 * appends each non-empty message to a shared buffer and notifies, while read() waits on the same
 * monitor and consumes one byte at a time. Failed results are only logged. dispose() wakes a
 * waiting reader, which then fails, but bytes already buffered can still be read after disposal.
 */
package transport.stream;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import transport.ReceiveChannel;
import channel.TransferResult;

import util.BytesFormatter;

/**
 * InputStream connected to an iso tp ReceiveChannel
 */
class IsoTpInputStream extends InputStream {

    /**
     * Holds the received bytes not yet read; a new message is appended to the unread rest of the
     * current one.
     */
    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(IsoTpInputStream.class);

    private volatile boolean disposed = false;

    private volatile byte[] buffer;
    /**
     * Cached result of available(); -1 means it must be recomputed from the buffer length and
     * readOffset.
     */
    private volatile int availableCache = -1;
    /**
     * Index of the next byte to read in buffer.
     */
    private volatile int readOffset = 0;

    IsoTpInputStream(@NonNull ReceiveChannel<byte[]> reader) {
        // Errors reported separately by the channel are discarded; failed results that arrive
        // through onReceive are logged instead.
        reader.subscribe(this::onReceive, IsoTpInputStream::ignoreError);
    }

    private static void ignoreError(int t) {
        // ignore
    }

    private void onReceive(final TransferResult<byte[]> result) {
        if (result.isSuccess()) {
            deliver(result.getValue());
        } else {
            LOG.error(result.getError().getMessage(), result.getError());
        }
    }

    private synchronized void deliver(final byte[] buffer) {
        // Null or empty messages are dropped without waking any reader.
        if (buffer == null || buffer.length <= 0) {
            return;
        }
        // The unread rest of the current message is kept in front of the new one, and readOffset
        // is reset, so the joined buffer is read from its start.
        final byte[] unread = this.buffer == null ? new byte[0] : Arrays.copyOfRange(this.buffer, readOffset, this.buffer.length);
        // For example, a 5-byte buffer at readOffset 3 plus a 4-byte message gives the 2 unread
        // bytes followed by the 4 new ones, a 6-byte buffer.
        final byte[] joined = Arrays.copyOf(unread, unread.length + buffer.length);
        System.arraycopy(buffer, 0, joined, unread.length, buffer.length);
        availableCache = -1;
        readOffset = 0;
        this.buffer = joined;
        // Wakes one thread waiting in awaitData; every method that touches the buffer holds this
        // object's lock.
        notify();
    }

    @Override
    public synchronized int available() {
        if (buffer == null) {
            return 0;
        }

        if (availableCache != -1) {
            return availableCache;
        }

        availableCache = buffer.length - readOffset;
        return availableCache;
    }

    public synchronized void dispose() {
        if (disposed == false) {
            disposed = true;
            notify();
        }
    }

    @Override
    public synchronized int read() throws IOException {
        // A null buffer means nothing is unread: once disposed that is an error, otherwise the
        // reader blocks until data arrives.
        if (!disposed && buffer == null) {
            awaitData();
        } else if (disposed && buffer == null) {
            throw new IOException("Stream is disposed and empty");
        }
        byte result = buffer[readOffset++];
        // After the last byte is consumed the buffer is dropped, so the next read blocks until
        // deliver supplies more.
        if (readOffset == buffer.length) {
            readOffset = 0;
            buffer = null;
        }
        if (availableCache != -1) {
            availableCache -= 1;
        }
        // Masking maps the signed byte into 0 to 255, so byte -1 is returned as 255 and never
        // matches the end-of-stream value -1.
        return ((int) result) & 0xff;
    }

    private void awaitData() throws IOException {
        while (buffer == null) {
            try {
                // Interrupts are swallowed and the loop re-checks, so only new data or disposal
                // ends the wait.
                wait();
            } catch (InterruptedException e) {
                // ignore
            }
            if (disposed) {
                throw new IOException("Read failed: underlying connection closed");
            }
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // The base implementation calls read() for each byte, so this blocks until length bytes
        // arrive; an IOException after the first byte ends the loop and returns the count so far.
        final int actualRead = super.read(buffer, offset, length);
        LOG.info(
                "Supposed to read a maximum of {} bytes from input stream. Actual read {} bytes",
                length,
                actualRead);
        // The trace formats the whole destination array, not only the bytes just read.
        LOG.trace("Buffer is {}", () -> describeBytes(buffer));
        return actualRead;
    }

    private static Object describeBytes(final byte[] buffer) {
        return BytesFormatter.format(buffer);
    }
}
