/*
 * Stacks a sequenced protocol on a LinkLayer. Writes pass through FragmentOutputStream to the
 * splitter and AckAwareSender. Incoming bytes arrive in onBytes: data fragments are reassembled
 * into whole messages and appended to the ChunkInputStream, and ack fragments go to the sender.
 * The constructor registers this object as the byte callback; dispose unregisters it, closes the
 * read stream, wakes the sender and disposes the connection, doing so only once.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ble.session.ByteCallback;
import ble.session.LinkLayer;
import connection.ConnectionConfig;
import io.reactivex.Single;

class SequencedTransport implements ConnectionConfig, ByteCallback {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SequencedTransport.class);

    private boolean disposed = false;
    /**
     * Incremented once per reassembled message when sendAcks is set; it is not reduced modulo 64
     * here.
     */
    private int ackSequence = 0;

    private final FragmentSender sender;
    private final LinkLayer connection;
    private final SequencerConfig config;
    private final FragmentReassemblySequence reassembly;
    private final ChunkInputStream readStream;
    private final FragmentOutputStream writeStream;

    SequencedTransport(@NonNull LinkLayer connection, @NonNull SequencerConfig config) {
        this.connection = connection;
        this.config = config;

        sender = new AckAwareSender(connection, config);
        reassembly = new FragmentReassemblySequence();
        readStream = new ChunkInputStream();
        writeStream = new FragmentOutputStream(new FragmentSplitter(config.fragmentSize, config.bufferSize), sender);

        // Subscribed only after every field is built, because onBytes may be called as soon as
        // this returns.
        connection.subscribe(this);

        logger.debug("TransportLayer ready");
    }

    /**
     * Acks go through the same synchronized sender as data, so an ack waits while another send
     * holds the monitor. An ack header has no FIN bit, so it never triggers an ack wait.
     */
    private void sendAck(int sequence) throws IOException {
        logger.debug("Sending TP-ACK");

        final Fragment[] fragment = new Fragment[1];
        fragment[0] = Fragment.createAck(sequence);

        sender.send(fragment);
    }

    private void onReassemblyFailure(@NonNull FragmentReassemblySequence.Result result) {
    }

    @Override
    public LinkLayer getConnection() {
        return connection;
    }

    @Override
    public void onBytes(@NonNull byte[] data) {
        if (data == null || data.length == 0) {
            logger.debug("received data was null or empty");
            return;
        }

        // The first byte becomes the header; the rest is the payload.
        final Fragment fragment = new Fragment(data);

        if (fragment.isData()) {
            final FragmentReassemblySequence.Result result = reassembly.add(fragment);

            // A gap in the sequence (OUT_OF_ORDER) drops the message assembled so far.
            if (result != FragmentReassemblySequence.Result.OK) {
                // Any non-OK result discards the fragments stored so far; expectedSequence is
                // kept, because reset does not touch it.
                onReassemblyFailure(result);
                reassembly.reset();
            } else if (reassembly.isComplete()) {
                byte[] completeMessage;

                completeMessage = reassembly.assemble();

                logger.info("TransportLayer: isReassembled, append {} bytes to readStream", completeMessage.length);

                // addChunk ignores empty arrays, so a FIN with no payload delivers nothing to
                // readers.
                if (completeMessage.length > 0) {
                    readStream.addChunk(completeMessage);
                }

                if (config.sendAcks) {
                    try {
                        // A failed ack is only logged; the message has already been handed to the
                        // read stream.
                        sendAck(ackSequence++);
                    } catch (IOException e) {
                        logger.error(e.getLocalizedMessage());
                        logger.error(e.getMessage(), e);
                    }
                }

                // Clears the stored fragments but keeps the expected sequence, so the next message
                // continues the numbering.
                reassembly.reset();
            }
        } else if (fragment.isAck()) {
            logger.debug("onData TransportLayer: was ACK");
            sender.onAck(fragment.getHeader().getSequence());
        }
    }

    @Override
    public void dispose() {
        // Guard that makes a repeated dispose do nothing.
        if (!disposed) {
            disposed = true;
            // Unsubscribed first, so no onBytes call arrives while the streams and sender are
            // being torn down.
            connection.subscribe(null);
            readStream.markClosed();
            sender.dispose();
            connection.dispose();
            logger.debug("TransportLayer disposed");
        }
    }

    @Override
    public InputStream getInputStream() {
        return readStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return writeStream;
    }

    @Override
    public Single<Integer> getRssi() {
        return connection.getRssi();
    }
}
