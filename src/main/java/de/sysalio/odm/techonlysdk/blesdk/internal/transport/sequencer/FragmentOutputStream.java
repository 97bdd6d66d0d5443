package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.OutputStream;

import util.BytesFormatter;

/**
 * Output stream that sends each write call as one message split into fragments; single-byte writes
 * are rejected.
 */
class FragmentOutputStream extends OutputStream {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(FragmentOutputStream.class);

    private final FragmentSender sender;
    private final FragmentSplitter splitter;

    FragmentOutputStream(@NonNull final FragmentSplitter splitter, @NonNull final FragmentSender sender) {
        this.sender = sender;
        this.splitter = splitter;
    }

    private static AttributeSupplier formatBytes(final byte[] data) {
        return () -> BytesFormatter.format(data);
    }

    @Override
    public synchronized void flush() {

    }

    @Override
    public void write(final int b) throws IOException {
        // A single byte would form a message of its own, so only array writes are supported.
        throw new IOException("Must not be used");
    }

    /**
     * Sends the message given by its byte representation through the BLE connection in a synchronized way.
     *
     * @param data
     *         the data to send. If {@code null}, this method does nothing.
     *
     * @throws IOException
     *         If the message cannot be sent or if waiting for an ack is interrupted.
     */
    @Override
    public synchronized void write(@NonNull final byte[] data) throws IOException {
        if (data == null) {
            return;
        }

        logger.info("Preparing to send {} bytes", data.length);
        logger.trace("Preparing to send message {}", new AttributeSupplier[]{formatBytes(data)});

        // Synchronized so the fragments of two messages never interleave.
        final Fragment[] fragments = splitter.split(data);
        sender.send(fragments);
    }
}
