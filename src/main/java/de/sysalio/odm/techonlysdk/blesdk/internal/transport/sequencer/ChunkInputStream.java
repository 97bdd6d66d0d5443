package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import util.BytesFormatter;

/**
 * Input stream fed with whole messages as chunks; read blocks until a chunk arrives or the stream
 * is closed.
 */
class ChunkInputStream extends InputStream {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(ChunkInputStream.class);

    private final List<byte[]> chunks = new ArrayList<>();
    private boolean closed = false;
    private byte[] current = null;
    private int cachedAvailable = -1;
    private int readOffset = 0;

    private static AttributeSupplier chunkSizeValue(final int size) {
        return () -> size;
    }

    private static AttributeSupplier lastChunkSizeValue(final int size) {
        return () -> size;
    }

    private static AttributeSupplier formatBytes(final byte[] bytes) {
        return () -> BytesFormatter.format(bytes);
    }

    /**
     * Constructs an empty input stream.
     */
    ChunkInputStream() {

    }

    /**
     * Wait for data to be added to the stream or for the dispose method to be called
     *
     * @throws ConnectionClosedException
     *         If the stream was dispose'd
     */
    private void waitForData() throws ConnectionClosedException {
        // Loops because wait can return spuriously or on interrupt without data. Callers hold the
        // monitor, as the wait requires.
        while (current == null) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                // Ignore Interrupt
            }

            if (closed) {
                throw new ConnectionClosedException("Read failed: underlying connection closed");
            }
        }
    }

    /**
     * Returns the number of bytes that can be read (or skipped over) from stream without blocking.
     * This is calculated by iterating over all chunks of data to check the sum of their sizes.
     *
     * @return the number of bytes that can be read from the stream without blocking.
     */
    @Override
    public synchronized int available() {
        if (current == null) {
            return 0;
        }

        // The cache is -1 when stale; addChunk invalidates it and read keeps it in step by
        // decrementing.
        if (cachedAvailable != -1) {
            return cachedAvailable;
        }

        int available = 0;
        Enumeration<byte[]> e = Collections.enumeration(chunks);
        while (e.hasMoreElements()) {
            available += e.nextElement().length;
        }
        // readOffset only refers to the first chunk, which is always the current one.
        available -= readOffset; // we already pulled out bytes from the first chunk, so we just don't count them.

        cachedAvailable = available;
        return available;
    }

    /**
     * Adds a chunk of data to the stream. The data will be used in future calls to read/available
     *
     * @param data
     *         the chunk of received data
     */
    synchronized void addChunk(@NonNull final byte[] data) {
        // Empty chunks are skipped so current never points to an array with nothing to read.
        if (data == null || data.length == 0) {
            return;
        }

        cachedAvailable = -1;
        chunks.add(data);
        // current is only set when idle; otherwise the chunk waits in the list behind the one
        // being read.
        if (current == null) {
            current = data;
            notify();
        }
    }

    synchronized void markClosed() {
        if (!closed) {
            closed = true;
            notify();
        }
    }

    @Override
    public synchronized int read() throws IOException {
        if (!closed && current == null) {
            waitForData();
        } else if (closed && current == null) {
            // A closed stream still gives out buffered data and fails only once it is empty.
            throw new IOException("Stream is disposed and empty");
        }

        byte[] c = current;
        int offset = ++readOffset;
        byte b = c[offset - 1];

        // When a chunk is used up it is dropped, and reading moves to the next one or blocks
        // again.
        if (offset == c.length) {
            chunks.remove(0);
            readOffset = 0;
            if (!chunks.isEmpty()) {
                logger.debug("Fully read a chunk of {} bytes, read next chunk",
                        new AttributeSupplier[]{chunkSizeValue(offset)});
                current = chunks.get(0);
            } else {
                logger.debug("Fully read last chunk of {} bytes", new AttributeSupplier[]{lastChunkSizeValue(offset)});
                current = null;
            }
        }

        if (cachedAvailable != -1) {
            cachedAvailable--;
        }

        // Return the byte as an unsigned value
        return b & 0xFF;
    }

    @Override
    public int read(final byte b[], final int off, final int len) throws IOException {
        // The base implementation calls read() per byte; only the first byte may block, and
        // later bytes are limited to those already buffered in the same or later chunks.
        int readLength = super.read(b, off, len == 0 ? 0 : 1);
        if (readLength > 0) {
            readLength += super.read(b, off + 1, Math.min(len - 1, available()));
        }
        logger.info("Supposed to read a maximum of {} bytes from input stream. Actual read {} bytes", len, readLength);
        logger.trace("Buffer is {}", new AttributeSupplier[]{formatBytes(b)});
        return readLength;
    }
}
